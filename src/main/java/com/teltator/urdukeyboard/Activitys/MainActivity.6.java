package com.teltator.urdukeyboard.Activitys;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.teltator.urdukeyboard.R;
import com.teltator.urdukeyboard.Utils.AppController;
import com.teltator.urdukeyboard.Utils.KeyMaps;
import com.teltator.urdukeyboard.Utils.MyEditText;
import com.teltator.urdukeyboard.dictionary.WordDictionary;

import github.ankushsachdeva.emojicon.h;
import java.io.UnsupportedEncodingException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Each key button sends its view id to onClick. The id is mapped through the KeyMaps table for the
 * current keyboardMode, the text is committed to inputConnection, and suggestions are refreshed
 * from the transliteration service, the offline JSON or WordDictionary.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {


    /**
     * These views are public static so they can be reached without a MainActivity reference.
     * Holding a View in a static field triggers the StaticFieldLeak lint warning suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyEditText editText;
    String logTag = "UrduStatus: ";

    LinearLayout keyboardLayout2;
    DrawerLayout drawerLayout;
    InputConnection inputConnection;
    Button languageButton;
    LinearLayout homeButton;
    ImageView closeIcon;
    LinearLayout candidateLayout;
    public static TextView candidateText6;

    /**
     * Recognised modes are "Urdu", "UrduShift", "Urdu_No", "English_No", "abc" and "ABC". Any
     * other value leaves committedText as the previous key press set it.
     */
    String keyboardMode = "Urdu";


    /**
     * Set to "Delete" by the delete key and to "Typing" by every other key.
     */
    String inputState = "Typing";


    public static TextView displayText;
    private String committedText = "";


    String pendingText2 = "";
    WordDictionary databaseHelper = null;
    String currentWord = "";


    class EmojiPopupListener implements h.f {

        @Override
        public void a(int keyBoardHeight) {

        }

        @Override
        public void a() {

            emojiPopup.isShowing();
        }
    }

    /**
     * super.onBackPressed() is not called, so Back never finishes this activity. It only acts on
     * the drawer.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.g(Gravity.START)) {
            Log.d("UrduStatus", "drawer open back");
            drawerLayout.b();
        }


    }


    @Override
    public void onClick(View v) {
        // Labels are cleared on every press, before the null check below. A field holding only
        // whitespace also resets enteredWords, even when no InputConnection exists yet.
        clearLabels();

        if(editText.getText().toString().trim().length() == 0) {
            KeyMaps.enteredWords.clear();
        }

        // does nothing if the InputConnection hasn't been initialized yet
        if (inputConnection == null)
            return;


        // The delete key is handled separately. Every other id is looked up in the KeyMaps tables.
        switch (v.getId()) {


            case R.id.button_delete:
                inputState = "Delete";
                hideSuggestions();
                candidateText6.setVisibility(View.GONE);
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    // no selection, so delete previous character
                    inputConnection.deleteSurroundingText(1, 0);
                    // The word before the cursor is re-read after the deletion, so the suggestions
                    // match the shortened word.
                    updateCurrentWord();
                    // The languageButton label picks the suggestion source. With the entoUrdu
                    // label only the local dictionary is used. With the Urdu label the online
                    // transliteration service is used when a network is available, and
                    // WordDictionary.suggest otherwise.
                    if (languageButton.getText().equals(getResources().getString(R.string.entoUrdu))) {

                        // Empty words, a single space and words containing an apostrophe get no
                        // suggestions.
                        if (!currentWord.equals(" ") && currentWord.length() > 0 && !currentWord.equals("") && !currentWord.contains("'")) {
                            // update the suggestions
                            boolean found = databaseHelper.contains(currentWord);
                            Log.d(logTag, "found delete" + found);
                            Log.d(logTag, "lastWord delete" + currentWord);
                            updateSuggestions();

                        }
                    } else if (languageButton.getText().equals(getResources().getString(R.string.Urdu))) {
                        // The list is cleared before the request is sent. In the online case it is
                        // refilled only when the response arrives.
                        KeyMaps.suggestedWords.clear();

                        if (!currentWord.equals(" ") && currentWord.length() > 0 && !currentWord.equals(" ") && !currentWord.contains("'")) {

                            if (KeyMaps.isNetworkAvailable(MainActivity.this)) {
                                // The word is lowercased and URI-encoded before it goes into the
                                // query string.
                                final StringRequest strReq = new StringRequest(Request.Method.GET, "https://www.google.com/transliterate/indic?tlqt=1&langpair=en|ur&text=" + Uri.encode(currentWord.toLowerCase()) + "%2C",
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                Log.d(logTag + "response", "" + response);
                                                Log.d(logTag + "response", "Enter2");
                                                if (response != null) {
                                                    // Catching Exception covers malformed JSON,
                                                    // non-string entries in "hws" (ClassCastException)
                                                    // and a null hws.
                                                    try {
                                                        if (response.length() > 0) {
                                                            // Only the "hws" array of the last element is kept.
                                                            // If the response is an empty array, hws stays null,
                                                            // the next loop throws, and the catch below leaves
                                                            // the suggestion list as it was.
                                                            JSONArray jsonArray = new JSONArray(response);
                                                            JSONArray hws = null;
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                                hws = obj.getJSONArray("hws");
                                                                Log.d(logTag + "  name hws", hws.toString());
                                                            }

                                                            for (int i = 0; i < hws.length(); i++) {
                                                                Log.d(logTag + "response", "   " + i + "    " + KeyMaps.suggestedWords);
                                                                Log.d(logTag + "  nam" +
                                                                        "                                                                                                                                                                                                                        e " + i, (String) hws.get(i));
                                                                // add(i, ...) inserts at index i. The list is
                                                                // cleared before the request, so the words keep the
                                                                // response order.
                                                                KeyMaps.suggestedWords.add(i, (String) hws.get(i));
                                                            }
                                                            updateSuggestions();

                                                        }
                                                    } catch (Exception e) {

                                                        e.printStackTrace();

                                                    }
                                                }
                                            }
                                        },
                                        new Response.ErrorListener() {


                                            @Override
                                            public void onErrorResponse(VolleyError error) {

                                                Log.d(logTag + "error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
                                            }
                                        }) {

                                    // decodes the response body as UTF-8
                                    @Override
                                    protected Response<String> parseNetworkResponse(
                                            NetworkResponse response) {
                                        String strUTF8 = null;

                                        if (response != null) {
                                            try {
                                                // The body is decoded as UTF-8 explicitly instead of
                                                // relying on Volley's default, which takes the
                                                // charset from the response headers and falls back
                                                // to ISO-8859-1. That fallback would garble Urdu
                                                // script in the suggestions.
                                                strUTF8 = new String(response.data,
                                                        "UTF-8");
                                                Log.d(logTag + "strUTF8", "" + strUTF8);
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        assert response != null;
                                        // The cache entry is built from the response headers.
                                        // Decoded text and caching metadata come from the same
                                        // response.
                                        return Response.success(strUTF8,
                                                HttpHeaderParser.parseCacheHeaders(response));
                                    }
                                };

                                Log.d(logTag + "Request", "" + strReq.toString());
                                // Adding request to request queue
                                AppController.getInstance().addToRequestQueue(strReq);
                            } else {
                                // Offline, the dictionary result replaces the list object itself
                                // rather than filling the existing one.
                                KeyMaps.suggestedWords = databaseHelper.suggest(currentWord);
                                updateSuggestions();
                            }
                            Log.d(logTag, "lastWord delete" + currentWord);
                        }
                    }
                } else {
                    // With a selection, committing an empty string replaces the selection, so only
                    // the selected text is removed.
                    inputConnection.commitText("", 1);
                }


                break;
            // all other keys
            default:
                inputState = "Typing";
                if (keyboardMode.equals("Urdu")) {
                    Log.d(logTag + " type; ", keyboardMode);
                    committedText = KeyMaps.urduKeys.get(v.getId());
                } else if (keyboardMode.equals("UrduShift")) {
                    committedText = KeyMaps.urduShiftKeys.get(v.getId());
                    Log.d(logTag + "type; ", keyboardMode);
                } else if (keyboardMode.equals("Urdu_No")) {
                    committedText = KeyMaps.urduNumberKeys.get(v.getId());
                    Log.d(logTag + " type; ", keyboardMode);
                } else if (keyboardMode.equals("English_No")) {
                    committedText = KeyMaps.englishNumberKeys.get(v.getId());
                    Log.d(logTag + " type; ", keyboardMode);
                }

                else if (keyboardMode.equals("abc") || keyboardMode.equals("ABC")) {
                    if (keyboardMode.equals("abc"))
                    {committedText = KeyMaps.englishLowerKeys.get(v.getId());}
                    if (keyboardMode.equals("ABC"))
                    {committedText = KeyMaps.englishUpperKeys.get(v.getId());}
                    // Letters typed in abc/ABC mode are appended here as well as being committed
                    // at the end.
                    pendingText2 = pendingText2 + committedText;
                    Log.d(logTag + "search value         ", "" + committedText);

                    if (KeyMaps.isNetworkAvailable(MainActivity.this)) {

                        KeyMaps.suggestedWords.clear();
                        // currentWord does not yet contain the pressed key, so the query appends
                        // committedText. The request is asynchronous and its listener runs later
                        // on the main thread.
                        final StringRequest strReq = new StringRequest(Request.Method.GET, "https://www.google.com/transliterate/indic?tlqt=1&langpair=en|ur&text=" + Uri.encode(currentWord + committedText) + "%2C", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(logTag + "response", "" + response);
                                Log.d(logTag + "response", "Enter2");
                                if (response != null) {
                                    try {
                                        if (response.length() > 0) {
                                            JSONArray jsonArray = new JSONArray(response);
                                            JSONArray hws = null;
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                hws = obj.getJSONArray("hws");
                                                Log.d(logTag + "  name hws", hws.toString());
                                            }
                                            // The list is cleared again inside the response,
                                            // because other responses may have added entries since
                                            // the clear before the request.
                                            KeyMaps.suggestedWords.clear();
                                            for (int i = 0; i < hws.length(); i++) {
                                                Log.d(logTag + "response", "   " + i + "    " + KeyMaps.suggestedWords);
                                                Log.d(logTag + "  name " + i, (String) hws.get(i));
                                                KeyMaps.suggestedWords.add(i, (String) hws.get(i));
                                            }

                                        }
                                    } catch (Exception e) {


                                        e.printStackTrace();

                                    }

                                }
                            }
                        },
                                new Response.ErrorListener() {


                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        Log.d(logTag + "error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
                                    }

                                }) {

                            @Override
                            protected Response<String> parseNetworkResponse(
                                    NetworkResponse response) {
                                String strUTF8 = null;

                                if (response != null) {
                                    try {
                                        strUTF8 = new String(response.data,
                                                "UTF-8");
                                        Log.d(logTag + "strUTF8", "" + strUTF8);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                }

                                assert response != null;
                                return Response.success(strUTF8,
                                        HttpHeaderParser.parseCacheHeaders(response));
                            }

                        };
                        AppController.getInstance().addToRequestQueue(strReq);

                    } else {
                        Log.d(logTag, "value   else" + committedText);
                        KeyMaps.suggestedWords.clear();
                        try {
                            Log.d(logTag, " try value   else" + committedText);

                            // Offline suggestions are looked up by the single committed key
                            // string, not by the whole word. If that key has no entry,
                            // getJSONArray throws JSONException and the list stays empty after the
                            // clear above.
                            JSONObject jsonRootObject = new JSONObject(KeyMaps.offlineSuggestionsJson);

                            // offline suggestions stored for the typed key
                            JSONArray jsonArray = jsonRootObject.getJSONArray(committedText);
                            Log.d(logTag, "jsonarray" + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                KeyMaps.suggestedWords.add(String.valueOf(jsonArray.get(i)));
                                Log.d(logTag + " ", KeyMaps.suggestedWords.get(i));
                            }

                            Log.d(logTag + " off line 1; ", "");
                            updateSuggestions();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.d(logTag + " type; ", keyboardMode);
                }
                if (languageButton.getText().equals(getResources().getString(R.string.entoUrdu))) {
                    // The apostrophe check runs on the word including the new key, matching the
                    // query passed to contains.
                    if (!(currentWord + committedText).contains("'")) {
                        updateCurrentWord();
                        boolean found = databaseHelper.contains(currentWord + committedText);
                        Log.d(logTag, "found " + found);
                        Log.d(logTag, "lastWord " + currentWord);
                        // update the suggestions
                        updateSuggestions();

                    }
                }

                if (languageButton.getText().equals(getResources().getString(R.string.Urdu))) {
                    Log.d(logTag, "value       " + committedText);
                    Log.d(logTag, "lastWord      " + currentWord);
                    updateCurrentWord();

                    if (KeyMaps.isNetworkAvailable(MainActivity.this)) {
                        // The candidate view shows the word being built, including the key that
                        // has not yet been committed.
                        candidateText6.setText(currentWord + committedText);
                        KeyMaps.suggestedWords.clear();
                        final StringRequest strReq = new StringRequest(Request.Method.GET, "https://www.google.com/transliterate/indic?tlqt=1&langpair=en|ur&text=" + Uri.encode(currentWord + committedText) + "%2C", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(logTag + "response", "" + response);
                                Log.d(logTag + "response", "Enter2");
                                KeyMaps.suggestedWords.clear();
                                if (response != null) {
                                    try {
                                        if (response.length() > 0) {
                                            JSONArray jsonArray = new JSONArray(response);
                                            JSONArray hws = null;
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject obj = jsonArray.getJSONObject(i);
                                                hws = obj.getJSONArray("hws");
                                                Log.d(logTag + "  name hws", hws.toString());
                                                Log.d(logTag + "  name iiiiii", "" + i);
                                            }
                                            for (int i = 0; i < hws.length(); i++) {
                                                Log.d(logTag + "  name " + i, (String) hws.get(i));
                                                KeyMaps.suggestedWords.add(i, (String) hws.get(i));
                                                Log.d(logTag + "response", "   " + i + "    " + KeyMaps.suggestedWords);

                                            }

                                            updateSuggestions();

                                        }
                                    } catch (Exception e) {


                                        e.printStackTrace();

                                    }

                                }
                            }
                        },
                                new Response.ErrorListener() {


                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        Log.d(logTag + "error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
                                    }

                                }) {

                            @Override
                            protected Response<String> parseNetworkResponse(
                                    NetworkResponse response) {
                                String strUTF8 = null;

                                if (response != null) {
                                    try {
                                        strUTF8 = new String(response.data,
                                                "UTF-8");
                                        Log.d(logTag + "strUTF8", "" + strUTF8);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                }

                                assert response != null;
                                return Response.success(strUTF8,
                                        HttpHeaderParser.parseCacheHeaders(response));
                            }

                        };

                        Log.d(logTag + "Request", "" + strReq.toString());
                        AppController.getInstance().addToRequestQueue(strReq);

                    } else {
                        try {

                            KeyMaps.suggestedWords.clear();
                            // Same offline lookup as in the abc/ABC branch. It is keyed only by
                            // the pressed key's text, and a missing key leaves the list empty.
                            JSONObject jsonRootObject = new JSONObject(KeyMaps.offlineSuggestionsJson);

                            // offline suggestions stored for the typed key
                            JSONArray jsonArray = jsonRootObject.getJSONArray(committedText);
                            Log.d(logTag, "jsonarray" + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                KeyMaps.suggestedWords.add(String.valueOf(jsonArray.get(i)));
                                Log.d(logTag + " ", KeyMaps.suggestedWords.get(i));
                            }
                            updateSuggestions();
                            Log.d(logTag + " off line; ", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Offline, the candidate view shows only the pressed key's text, not the
                        // whole word.
                        candidateText6.setText(committedText);
                        updateSuggestions();
                    }

                }


                // Suggestions are refreshed once more before the commit, whichever branch ran
                // above.
                Log.d(logTag + " Before  keypress; ", committedText.toString());
                updateSuggestions();
                // The key's text is committed only after all suggestion work above. Every lookup
                // in this method therefore sees the text before this key, which is why the queries
                // use currentWord + committedText.
                inputConnection.commitText(committedText, 1);
                break;
        }
    }

    class BackspaceListener implements h.e {

        @Override
        public void a(View emojiView) {



            // A synthetic delete key event is flagged as coming from a soft keyboard and keeps
            // touch mode, so the target view treats it like an on-screen key press.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            activeInputConnection.sendKeyEvent(event);
        }
    }

    class EmojiClickListener implements github.ankushsachdeva.emojicon.b.a {

        @Override
        public void a(github.ankushsachdeva.emojicon.a.a emojicon) {
            // A null emoji is ignored. Exceptions from committing are logged, not rethrown, so a
            // failed commit does not crash the emoji panel.
            if (emojicon != null) {
                try {
                    activeInputConnection.commitText(emojicon.a(), 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
