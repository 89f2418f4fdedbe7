package com.calrovia.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Applies the app's language (the device default) to the context's resources and returns a
     * context with it.
     */
    public static Context setLocale(Context context) {
        Locale locale = Locale.getDefault();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
