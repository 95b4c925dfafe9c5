/*
 * Reports locale strings in Locale.toString form such as "en_US", preferring the active keyboard
 * subtype's locale and falling back to the device default when there is no input method service or
 * subtype.
 */
package com.lorbezo.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.lorbezo.maps.MwmApplication;

import java.util.Locale;

public class Language
{
  public static String getDefaultLocale()
  {
    return Locale.getDefault().toString();
  }

  public static String getKeyboardLocale()
  {
    final InputMethodManager im = (InputMethodManager) MwmApplication.get().getSystemService(
        Activity.INPUT_METHOD_SERVICE);

    if (im != null)
    {
      final InputMethodSubtype subtype = im.getCurrentInputMethodSubtype();
      if (subtype != null)
        return subtype.getLocale();
    }

    return getDefaultLocale();
  }
}
