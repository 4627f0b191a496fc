package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedText {


    public static String translate(Context context, String key, Object... args) {
        String result = "";
        try {
            if (context == null)
                return result;
            if (TextUtils.isEmpty(key))
                return result;

            String[] languageAndCountry = resolveLocale(context);
            String language = languageAndCountry[0];
            String country = languageAndCountry[1];
            Log.v(StringDecoder.decode("", ""), StringDecoder.decode("", "") + language + StringDecoder.decode("", "") + country);
            // Look up the language+country table first, then the language table, then the default table
            Map<String, String> tableToUse = localeTables.get(language + StringDecoder.decode("", "") + country);
            if (tableToUse == null) {
                tableToUse = localeTables.get(language);
            }
            if (tableToUse == null) {
                tableToUse = defaultTranslations;
            }
            if (tableToUse != null) {
                result = tableToUse.get(key);
                if (TextUtils.isEmpty(result)) {
                    result = defaultTranslations.get(key);
                }
                if (result == null) result = "";
            }
        } catch (Exception e) {}
        return result;
    }

    private static String[] resolveLocale(Context context) {
        String[] languageAndCountry = new String[]{"", ""};
        try {
            Locale currentLocale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                currentLocale = context.getResources().getConfiguration().locale;
            }
            languageAndCountry[0] = currentLocale.getLanguage().toLowerCase(Locale.ENGLISH);
            languageAndCountry[1] = currentLocale.getCountry().toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {}
        return languageAndCountry;
    }
    private static final Map<String, String> defaultTranslations = new HashMap<String, String>();
    private static final Map<String, String> translationsA = new HashMap<String, String>();
    private static final Map<String, String> translationsB = new HashMap<String, String>();
    private static final Map<String, String> translationsC = new HashMap<String, String>();
    private static final Map<String, String> translationsD = new HashMap<String, String>();
    private static final Map<String, String> translationsE = new HashMap<String, String>();
    private static final Map<String, String> translationsF = new HashMap<String, String>();
    private static final Map<String, String> translationsG = new HashMap<String, String>();
    private static final Map<String, String> translationsH = new HashMap<String, String>();
    private static final Map<String, String> translationsI = new HashMap<String, String>();
    private static final Map<String, String> translationsJ = new HashMap<String, String>();
    private static final Map<String, String> translationsK = new HashMap<String, String>();
    private static final Map<String, String> translationsL = new HashMap<String, String>();
    private static final Map<String, String> translationsM = new HashMap<String, String>();
    private static final Map<String, String> translationsN = new HashMap<String, String>();
    private static final Map<String, String> translationsO = new HashMap<String, String>();
    private static final Map<String, String> translationsP = new HashMap<String, String>();
    private static final Map<String, String> translationsQ = new HashMap<String, String>();
    private static final Map<String, String> translationsR = new HashMap<String, String>();
    private static final Map<String, String> translationsS = new HashMap<String, String>();
    private static final Map<String, Map<String, String>> localeTables;

    static {

        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        defaultTranslations.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsA.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsB.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsC.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsD.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsE.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsF.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsG.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsH.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsI.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsJ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsK.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsL.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsM.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsN.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsO.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsP.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsQ.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsR.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        translationsS.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));


        localeTables = new HashMap<String, Map<String, String>>();
        localeTables.put(StringDecoder.decode("", ""), defaultTranslations);
        localeTables.put(StringDecoder.decode("", ""), translationsA);
        localeTables.put(StringDecoder.decode("", ""), translationsB);
        localeTables.put(StringDecoder.decode("", ""), translationsC);
        localeTables.put(StringDecoder.decode("", ""), translationsD);
        localeTables.put(StringDecoder.decode("", ""), translationsE);
        localeTables.put(StringDecoder.decode("", ""), translationsF);
        localeTables.put(StringDecoder.decode("", ""), translationsG);
        localeTables.put(StringDecoder.decode("", ""), translationsH);
        localeTables.put(StringDecoder.decode("", ""), translationsI);
        localeTables.put(StringDecoder.decode("", ""), translationsJ);
        localeTables.put(StringDecoder.decode("", ""), translationsK);
        localeTables.put(StringDecoder.decode("", ""), translationsL);
        localeTables.put(StringDecoder.decode("", ""), translationsM);
        localeTables.put(StringDecoder.decode("", ""), translationsN);
        localeTables.put(StringDecoder.decode("", ""), translationsO);
        localeTables.put(StringDecoder.decode("", ""), translationsP);
        localeTables.put(StringDecoder.decode("", ""), translationsQ);
        localeTables.put(StringDecoder.decode("", ""), translationsR);
        localeTables.put(StringDecoder.decode("", ""), translationsS);
    }


}
