/*
 * Collects formatting and device helpers: money and number strings, Spanish month dates, masked or
 * grouped card numbers, phone layout, screen-unit conversion, WebView and custom-tab launching,
 * and mapping request errors to codes or toasts. Static methods stand alone, while instance
 * methods read connectivity, battery, preferences and telephony through the application context
 * stored by the constructor, so they need an instance. The class is also a Gson target:
 * onErrorServiceSesion parses an HTTP error body into a Utilities object and reads its
 * errorMessage field, so that field name must match the key in the JSON.
 */
package com.veldedex.coppelapp.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.veldedex.coppelapp.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import java.io.EOFException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.exceptions.OnErrorFailedException;

public class Utilities {

    /**
     * Filled only by Gson in onErrorServiceSesion from the matching JSON key; it stays null when
     * the error body has no such key.
     */
    private String errorMessage;

    private String error;

    public String onError;

    private int statusCode;

    /**
     * Application context taken from whatever context is passed in, so an instance does not hold
     * an activity; every instance method reaches system services and preferences through it.
     */
    public Context mContext;

    public Helpers helpers;

    public static final String openFromNotificationPreference = "openFromNotification";

    /**
     * The context must be non-null, since getApplicationContext is called on it at once.
     */
    public Utilities(Context context){
        mContext = context.getApplicationContext();
    }

    /**
     * Groups thousands with commas and keeps at most two decimals after a dot, with US symbols
     * whatever the device locale; trailing zero decimals are dropped, so 1234.5 gives "1,234.5"
     * and 1234.0 gives "1,234".
     */
    public static String DecimalNumberParser(Double precioAplican) {
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
            DecimalFormat formatter = new DecimalFormat("#,###,###.##",otherSymbols);
            return formatter.format(precioAplican);
    }

    /**
     * The same format for a whole amount: 1234567 -> "1,234,567".
     */
    public static String DecimalNumberParser(long amount) {
        // Widens to double first, so amounts above 2^53 lose precision before formatting.
        return DecimalNumberParser((double) amount);
    }

    /**
     * Upper-cases the first character and lower-cases the rest with the default locale, so
     * "mÉXICO" becomes "México"; the empty string is returned as is.
     */
    public static String capitalize(String cadena) {
        if (cadena.length() == 0) return cadena;
        return cadena.substring(0, 1).toUpperCase() + cadena.substring(1).toLowerCase();
    }

    /**
     * Splits on single spaces and rebuilds the words with a capital first letter and lower-case
     * rest. Repeated spaces survive: "ana  LUZ" splits into "ana", "" and "LUZ" and becomes "Ana
     * Luz". Trailing spaces vanish because split drops trailing empty pieces, and blank input
     * gives "".
     */
    public static String capitalizeWord(String str){
        String cadena;
        if (!str.trim().equals("")){
            String[] palabras = str.split(" ");
            StringBuilder sb = new StringBuilder();
            // A leading space makes the first piece empty, and charAt(0) on it would throw, so it
            // is skipped.
            if (palabras[0].length() > 0) {
                sb.append(Character.toUpperCase(palabras[0].charAt(0)) + palabras[0].subSequence(1, palabras[0].length()).toString().toLowerCase());
            }
            for (int i = 1; i < palabras.length; i++) {
                sb.append(" ");
                // Empty pieces still get the separator added above but no letters, which keeps the
                // original spacing.
                if (!palabras[i].trim().equals("")){
                    sb.append(Character.toUpperCase(palabras[i].charAt(0)) + palabras[i].subSequence(1, palabras[i].length()).toString().toLowerCase());
                }
            }
            cadena = sb.toString();
        }else {
            cadena = "";
        }
        return cadena;
    }

    /**
     * Checks the mobile network through the per-type NetworkInfo lookup; a missing service,
     * missing info or any exception yields false.
     */
    private Boolean conectadoRedMovil() {
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null){
                return false;
            }else{
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info == null){
                    return false;
                }else{
                    return info.isConnected();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scales by densityDpi over the 160-dpi baseline, so 10dp on a 480-dpi screen gives 10 * 3 =
     * 30px; the float cast keeps ratios such as 1.5 at 240 dpi.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Divides by the same ratio, so 30px at 480 dpi gives back 10dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Obtiene la versión de Android del dispositivo.
     */
    public static String getCurrentVersion(){
        String version = "";
        try {
            version = String.valueOf(Build.VERSION.RELEASE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Builds day, Spanish month abbreviation and four-digit year; month "03" is parsed to 3 and
     * becomes "Mar", giving for example "05 Mar" followed by the year.
     */
    public static String getDate(){
        DateFormat dfDay = new SimpleDateFormat("dd", Locale.US);
        DateFormat dfMonth = new SimpleDateFormat("MM", Locale.US);
        DateFormat dfYear = new SimpleDateFormat("yyyy", Locale.US);
        String day = dfDay.format(new Date());
        String month = dfMonth.format(new Date());
        String year = dfYear.format(new Date());

        return day + " " + getMEs(Integer.valueOf(month)) + " " + year;
    }

    /**
     * US locale keeps the digits ASCII; hours use the 24-hour clock.
     */
    public static String getFecha(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Parses the text as a float, formats it as Canadian-locale currency and strips ".00", so
     * "1500" gives "$1,500" while "1500.5" keeps "$1,500.50"; null gives "" and non-numeric text
     * throws NumberFormatException.
     */
    public static String getGrandTotal(String total){

        if (total == null){
            return "";
        }

        return NumberFormat.getCurrencyInstance(Locale.CANADA).format(Float.parseFloat(total)).replace(".00", "");
    }

    /**
     * Splits only the URI path, so query and fragment are excluded: "/a/b/file.pdf?x=1" gives
     * "file.pdf". A path ending in "/" yields the segment before it, because split drops trailing
     * empties, and an unparsable URL gives "".
     */
    public static String getLastSegmentFromURI(final String url) {
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if(uri != null) {
            final String[] segments = uri.getPath().split("/");
            if (segments.length > 0) {
                return segments[segments.length - 1];
            }
        }
        return "";
    }

    /**
     * Maps 1 to 12 to Spanish three-letter abbreviations; any other value gives "", and a null
     * argument throws when the switch unboxes it.
     */
    public static String getMEs(Integer mes){
        String nomMes;

        switch (mes){
            case 1: nomMes = "Ene"; break;

            case 2: nomMes = "Feb"; break;

            case 3: nomMes = "Mar"; break;

            case 4: nomMes = "Abr"; break;

            case 5: nomMes = "May"; break;

            case 6: nomMes = "Jun"; break;

            case 7: nomMes = "Jul"; break;

            case 8: nomMes = "Ago"; break;

            case 9: nomMes = "Sep"; break;

            case 10: nomMes = "Oct"; break;

            case 11: nomMes = "Nov"; break;

            case 12: nomMes = "Dic"; break;

            default: nomMes = "";

        }

        return nomMes;
    }

    /**
     * Trims before testing, so whitespace-only input counts as empty; the error is cleared first
     * so a field that now has text loses an error shown earlier.
     */
    public static boolean hasText(EditText editText, String error) {

        String text = editText.getText().toString().trim();
        editText.setError(null);
        // length 0 means there is no text
        if (text.length() == 0) {
            editText.setError(error);
            return false;
        }
        return true;
    }

    /**
     * Treats NameNotFoundException from the package lookup as "not installed"; any other exception
     * propagates.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Every status other than SUCCESS counts as unavailable, including ones the user could resolve
     * by updating.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if(status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, so "1e3", " 12 " with surrounding whitespace,
     * "NaN" and "Infinity" pass, while "1,000" fails.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Enables JavaScript and DOM storage, fits wide pages to the view, and shows the view only
     * when a page finishes, so callers can keep it hidden until content is ready. Exceptions
     * during setup are printed and not rethrown.
     */
    public static void launchWebView(String URL, WebView temporalCounterWebView) {
        try {
            WebSettings webSettings = temporalCounterWebView.getSettings();
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            temporalCounterWebView.setWebChromeClient(new WebChromeClient());
            temporalCounterWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url){
                    temporalCounterWebView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Loading the request here and returning true keeps link navigation inside
                    // this same WebView instead of handing it to another app.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });
            temporalCounterWebView.loadUrl(URL);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * UnknownHostException maps to -150 and every other throwable, null included since instanceof
     * is then false, maps to -180.
     */
    public static Integer onErrorService(Throwable e){
        try {
            if (e instanceof HttpException){
                return -180;
            }else if (e instanceof UnknownHostException){
                return -150;
            }else if (e instanceof EOFException){
                return -180;
            }else if (e instanceof SocketTimeoutException){
                return -180;
            }else if (e instanceof OnErrorFailedException){
                return -180;
            }else if (e instanceof IllegalStateException){
                return -180;
            }else {
                return -180;
            }
        }catch (Exception ex){
        }
        return 0;
    }

    /**
     * HTTP errors show the server's own message in a long toast; an unknown host shows the
     * connection-check text and any other failure the service-unavailable text. Any exception
     * raised here, such as malformed JSON, is printed and no toast appears.
     */
    public static void onErrorServiceSesion(Context context, Throwable e) {
        try {
            final Gson gson = new Gson();
            if(e instanceof HttpException) {
                Response response = ((HttpException) e).response();
                ResponseBody errorBody = response.errorBody();
                if(errorBody != null) {
                    // errorBody.string() consumes the body, so it cannot be read again; Gson fills
                    // only fields whose names match JSON keys.
                    Utilities body = gson.fromJson(errorBody.string(), Utilities.class);
                    Toast.makeText(context, body.errorMessage, Toast.LENGTH_LONG).show();
                }
            }else if (e instanceof UnknownHostException){
                Toast.makeText(context,context.getString(R.string.check_internet_connection),Toast.LENGTH_SHORT).show();
            }else if (e instanceof EOFException){
                Toast.makeText(context,context.getString(R.string.service_unavailable),Toast.LENGTH_SHORT).show();
            }else if (e instanceof SocketTimeoutException){
                Toast.makeText(context,context.getString(R.string.service_unavailable),Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context,context.getString(R.string.service_unavailable),Toast.LENGTH_SHORT).show();
            }
        }catch (Exception f){
            f.printStackTrace();
        }
    }

    /**
     * Opens the URL in a Chrome custom tab with the primary colour, page title and default share
     * item; if Chrome is not installed nothing is shown. Only ActivityNotFoundException is caught,
     * so other failures reach the caller.
     */
    public static void openUrl(String url, Context context) {
        try {
            if (Utilities.isAppInstalled("com.android.chrome", context)) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder
                        .addDefaultShareMenuItem()
                        .setToolbarColor(context.getResources().getColor(R.color.colorPrimary))
                        .setShowTitle(true)
                        .build();
                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects hyphen-separated year, month and day: parts year, "07" and "15" come out as "15 Jul
     * year". Only the month is parsed, so a day part carrying a time is kept verbatim; fewer than
     * three parts throws ArrayIndexOutOfBoundsException, a non-numeric month throws
     * NumberFormatException, and null gives "------".
     */
    public static String parsearFecha(String fechaNotificacion){
        String fecha;

        if (fechaNotificacion != null){
            String date = fechaNotificacion;
            String[] d = date.split("-");

            String annio = d[0];
            String mes = d[1];
            String dia = d[2];

            String mes2 = getMEs(Integer.valueOf(mes));
            date = dia + " " + mes2 + " " + annio;

            fecha = date;
        }else {
            fecha = "------";
        }

        return fecha;
    }

    /**
     * Prefixes "$" and groups thousands; whole numbers get ".00" appended because the pattern
     * drops zero decimals, so 1500.0 gives "$1,500.00", while fractions keep up to two digits
     * unpadded, so 1500.5 gives "$1,500.5".
     */
    public static String parsearNumeroAString(Double numero){

        String resultado = null;

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        DecimalFormat formatter = new DecimalFormat("###,###,###.##", symbols);

        if((numero % 1) == 0){
            resultado = "$" + formatter.format(numero) + ".00";
        }else {
            resultado = "$" + formatter.format(numero);
        }

        return resultado;
    }

    /**
     * Only text whose first character is "$" is converted: the sign and commas are stripped and
     * the value truncated toward zero, so "$1,234.99" gives "1234". Anything else gives "0": " $5"
     * because the trim is used only for the emptiness check, "$" alone because the split leaves no
     * second piece, and null because the exception is caught.
     */
    public static String parsearStringANumero(String data){
        double numero;
        String resultado =  "0";

        try {
            if (!data.trim().isEmpty()) {

                char moneda = data.charAt(0);

                if (moneda == '$') {
                    String dato = data.split("\\$")[1];
                    numero = Double.valueOf(dato.replace(",", ""));
                    resultado =  Integer.toString(((int) numero));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return resultado;
    }

    /**
     * Keeps the last four characters behind three fixed masked groups; input shorter than four is
     * kept whole, so "123" gives "**** **** **** 123".
     */
    public static String printNumTarjeta(String numTarjeta) {

        int posUltimosCuatroDigitos = numTarjeta.length() - 4;
        String ultimosCuatroDigitos = numTarjeta.substring((posUltimosCuatroDigitos < 0) ? 0 : posUltimosCuatroDigitos);

        return "**** **** **** " + ultimosCuatroDigitos;
    }

    /**
     * Left-pads with zeros to ten digits and lays them out as "(ddd) ddd dddd": 123456789 becomes
     * "0123456789" and then "(012) 345 6789". Longer numbers keep their extra digits in the last
     * group.
     */
    public static String printPhone(Long idAffiliate) {
        StringBuilder sb = new StringBuilder(15);
        StringBuilder digits = new StringBuilder();
        digits.append(idAffiliate.toString());

        while (digits.length() < 10){
            digits.insert(0,"0");
        }

        char[] chars = digits.toString().toCharArray();
        sb.append("(");

        for(int i=0; i<chars.length; i++){
            if(i == 3){
                sb.append(") ");
            }else if(i == 6){
                sb.append(" ");
            }
            sb.append(chars[i]);
        }

        return  sb.toString();
    }

    /**
     * Same masking as printNumTarjeta, with X placeholders.
     */
    public static String printTarjeta(String numTarjeta) {

        int posUltimosCuatroDigitos = numTarjeta.length() - 4;
        String ultimosCuatroDigitos = numTarjeta.substring((posUltimosCuatroDigitos < 0) ? 0 : posUltimosCuatroDigitos);

        return "XXXX XXXX XXXX " + ultimosCuatroDigitos;
    }

    /**
     * Same lookup as the mobile check but for TYPE_WIFI; estaConectado tries this one first.
     */
    public Boolean conectadoWifi() {
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null){
                return false;
            }else{
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info == null){
                    return false;
                }else{
                    return info.isConnected();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses horizontal physical xdpi rather than densityDpi, so results can differ from
     * convertDpToPixel on the same screen; xdpi 320 gives a factor of 2, so 8dp becomes 16px,
     * rounded to the nearest integer.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * True when wifi or mobile is connected; other transports are not checked and report false.
     */
    public Boolean estaConectado() {
        if (conectadoWifi()) {
            return true;
        } else {
            return conectadoRedMovil();
        }
    }

    /**
     * Reads timestamps with milliseconds and a literal Z and rewrites them as day/month/year;
     * because Z is matched as text, parsing uses the device's default time zone. Any other shape,
     * such as missing milliseconds, gives "".
     */
    public String formatDateFromServerDateString(String date) {
        String result = "";

        SimpleDateFormat serverDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date parsedDate = null;

        try {
            parsedDate = serverDateFormatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (parsedDate != null) {
            result = formatter.format(parsedDate);
        }

        return result;
    }

    /**
     * Registering a null receiver returns the last sticky battery broadcast without leaving a
     * registration. Level over scale times 100 gives a percentage, so 45 of 100 gives 45.0;
     * missing extras (-1) return 50, while a null intent leaves both at 0 and the float division
     * gives NaN.
     */
    public float getBatteryLevel() {

        Intent batteryIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = 0;
        int scale = 0;
        if (batteryIntent != null) {
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }

        if (level == -1 || scale == -1) {
            return 50.0f;
        }

        return ((float) level / (float) scale) * 100.0f;
    }

    /**
     * Devuelve 0 si no hay valor guardado, 1 si el guardado es igual al actual y 2 en otro caso.
     */
    public int getFirstTimeRun() {
        SharedPreferences prefs = mContext.getSharedPreferences("MYAPP", Context.MODE_PRIVATE);
        int prev = prefs.getInt("FIRSTTIMERUN", -1);
        int curr = 329;
        int res = 0;
        if (prev == -1) {
            res = 0;
        } else if (prev == curr) {
            res = 1;
        } else {
            res = 2;
        }
        // The current marker is saved on every call, so a change is reported as 2 only once and
        // the next call sees equal values and returns 1.
        prefs.edit().putInt("FIRSTTIMERUN", curr).apply();
        return res;
    }

    /**
     * Returns the telephony device id only when READ_PHONE_STATE is granted and the service
     * exists; every other path, a SecurityException included, returns the same fixed zero string.
     */
    public String getImei() {
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED ) {

            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    return telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    return "000000000000";
                }
            } else {
                return "000000000000";
            }
        } else {
            return "000000000000";
        }
    }

    /**
     * Inverse of dpToPx with the same xdpi factor, so 16px at xdpi 320 gives 8dp.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Strips existing hyphens first, so already formatted input is regrouped the same way, then
     * inserts one before the 5th, 9th and 13th characters: "1234567890123456" gives
     * "1234-5678-9012-3456". Characters past the sixteenth are appended ungrouped.
     */
    public String printCard(String numTarjeta) {
        StringBuilder sb = new StringBuilder(15);
        numTarjeta = numTarjeta.replace("-", "");
        char[] chars = numTarjeta.toCharArray();

        for(int i=0; i < chars.length; i++){
            if(i == 4 || i == 8 || i == 12){
                sb.append("-");
            }

            sb.append(chars[i]);
        }

        return  sb.toString();
    }

    /**
     * Same grouping with spaces, stripping spaces first: "1234 56789012" gives "1234 5678 9012".
     */
    public String printCardPrestamos(String numTarjeta) {
        StringBuilder sb = new StringBuilder(15);
        numTarjeta = numTarjeta.replace(" ", "");
        char[] chars = numTarjeta.toCharArray();

        for(int i=0; i < chars.length; i++){
            if(i == 4 || i == 8 || i == 12){
                sb.append(" ");
            }

            sb.append(chars[i]);
        }

        return  sb.toString();
    }

    /**
     * Drops slashes and inserts one before the third character, so "1225" and "12/25" both give
     * "12/25"; input of two characters or fewer comes back with no slash.
     */
    public String printDate(String numTarjeta) {
        StringBuilder sb = new StringBuilder(15);
        numTarjeta = numTarjeta.replace("/", "");
        char[] chars = numTarjeta.toCharArray();


        for(int i=0; i < chars.length; i++){
            if(i == 2){
                sb.append("/");
            }

                sb.append(chars[i]);
            }


        return  sb.toString();
    }
}
