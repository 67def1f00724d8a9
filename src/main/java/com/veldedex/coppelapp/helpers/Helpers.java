package com.veldedex.coppelapp.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.veldedex.coppelapp.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers. The preferences live in one SharedPreferences file of the application, so a
 * value one screen writes is the value every other screen reads; secrets (the password, card data)
 * go through setSecurePrefe to EncryptedPreferences' file instead. setContext must run first (the
 * Application does it in onCreate).
 */
public class Helpers {

    /**
     * The file that holds every value written through setPrefe, setPrefeBool and setPrefeLong.
     */
    public static final String PREFERENCES_NAME = "veldedex_preferences";

    /**
     * Keys of the tags sendTags sends and logoutOneSignal deletes.
     */
    private static final List<String> ONE_SIGNAL_TAGS =
            Arrays.asList("email", "nombre", "cliente", "token", "tipoCliente");

    private static Context context;

    /**
     * The loader hideLoader dismisses, when one is showing.
     */
    private static Dialog loader;

    public static Gson gson = new Gson();

    public static void setContext(Context newContext) {
        context = newContext.getApplicationContext() != null
                ? newContext.getApplicationContext() : newContext;
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefe(String key) {
        return getPrefe(key, "");
    }

    public static String getPrefe(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setPrefe(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getSecurePrefe(String key, String defaultValue) {
        return EncryptedPreferences.getPreferencesManager().getString(key, defaultValue);
    }

    public static void setSecurePrefe(String key, String value) {
        EncryptedPreferences.getPreferencesManager().edit().putString(key, value).apply();
    }

    public static boolean getPrefeBool(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setPrefeBool(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static long getPrefeLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void setPrefeLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Removes the value stored under key, so the next read gets its default.
     */
    public static void cleanPrefe(String key) {
        getPreferences().edit().remove(key).apply();
        EncryptedPreferences.getPreferencesManager().edit().remove(key).apply();
    }

    public static void hideLoader() {
        if (loader != null && loader.isShowing()) {
            try {
                loader.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e("Helpers", "hideLoader", e);
            }
        }
        loader = null;
    }

    /**
     * Shows the bar when it is hidden and hides it when it is shown.
     */
    public static void toggleProgress(ProgressBar progressBar, Activity activity) {
        activity.runOnUiThread(() -> progressBar.setVisibility(
                progressBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    /**
     * "Línea Económica" -> "Linea Economica".
     */
    public static String removeAccents(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    public static Spanned setTextHTML(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Ten digits, the length of a phone number.
     */
    public static boolean isValidCellPhone(String phone) {
        return phone != null && phone.matches("\\d{10}");
    }

    /**
     * At least eight characters, with a letter and a digit.
     */
    public static boolean isValidPassLogin(String password) {
        return password != null && password.length() >= 8
                && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static int dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }

    /**
     * Keeps the font scale at most 1.0, so large system fonts don't break the layouts.
     */
    public static void adjustFontScale(Configuration configuration) {
        if (configuration.fontScale > 1.0f && context != null) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Marks the label named by each input's FocusTag as selected while its input has the focus.
     */
    public static void onFocusEditText(Activity activity, ArrayList<EditText> editTexts) {
        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                Object tag = view.getTag(R.id.object_tag_focus);
                if (tag instanceof FocusTag) {
                    View label = activity.findViewById(((FocusTag) tag).getLabelId());
                    if (label != null) {
                        label.setSelected(hasFocus);
                    }
                }
            });
        }
    }

    /**
     * Hides the keyboard when it is shown and a view has the focus.
     */
    public static void closeKeyboard(View view, Activity activity, boolean isShowKeyboard) {
        if (view != null && isShowKeyboard) {
            InputMethodManager manager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the image in a full-screen dialog; a tap on it closes the dialog.
     */
    public static void showImgZoom(String imageUrl, Activity activity, int position, List<String> images) {
        String url = images != null && position >= 0 && position < images.size()
                ? images.get(position) : imageUrl;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Glide.with(activity).load(url).into(imageView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Opens url in the browser. The type names the page for the caller's analytics and logs.
     */
    public static void goToWebTypes(Context context, int type, String url) {
        if (url == null || url.isEmpty()) {
            Log.d("Helpers", "goToWebTypes: no address for type " + type);
            return;
        }
        openUrl(context, url);
    }

    public static void goToCMS(Context context, int page) {
        goToCMS(context, page, 0);
    }

    /**
     * Opens content page number page (section: its part), through goToWebTypes; the app keeps no
     * address for these pages, so nothing opens and the request is logged.
     */
    public static void goToCMS(Context context, int page, int section) {
        goToWebTypes(context, page, "");
    }

    private static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Helpers", "openUrl", e);
        }
    }

    /**
     * Tags the OneSignal user with the session's data.
     */
    public static void sendTags(String email, String name, String client, String token, String clientType) {
        try {
            JSONObject tags = new JSONObject();
            tags.put(ONE_SIGNAL_TAGS.get(0), email);
            tags.put(ONE_SIGNAL_TAGS.get(1), name);
            tags.put(ONE_SIGNAL_TAGS.get(2), client);
            tags.put(ONE_SIGNAL_TAGS.get(3), token);
            tags.put(ONE_SIGNAL_TAGS.get(4), clientType);
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
            Log.e("Helpers", "sendTags", e);
        } catch (RuntimeException e) {
            Log.e("Helpers", "sendTags", e);
        }
    }

    /**
     * Deletes the tags sendTags set.
     */
    public static void logoutOneSignal() {
        try {
            OneSignal.deleteTags(ONE_SIGNAL_TAGS);
        } catch (RuntimeException e) {
            Log.e("Helpers", "logoutOneSignal", e);
        }
    }

    /**
     * 1234.5 -> "1,234.50".
     */
    public String parsearNumeroaDecimal(double number) {
        DecimalFormat formatter = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
        return formatter.format(number);
    }
}
