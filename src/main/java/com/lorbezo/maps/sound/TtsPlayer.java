/*
 * A process-wide singleton drives the Android text-to-speech engine to speak navigation prompts.
 * autoPrepare must run first: it picks a language from resource arrays, passes it to the native
 * turn-notification code and builds the engine. Only after the engine's init callback succeeds
 * does speak() produce sound. speak() either plays text at once or parks it in a one-slot queue,
 * and the utterance listener plays that text when an utterance finishes. Before speaking, play()
 * rewrites the text for the current language and splits it into separate utterances.
 */
package com.lorbezo.maps.sound;

import android.content.res.Resources;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.util.FileUtils.StringUtils;
import com.zentafen.util.LanguageChecker;

import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum TtsPlayer
{
  INSTANCE;

  public final static String appKey = "_appKey_";
  public final static String secret = "_secret_";

  public final static String KEY_FIRST_TIME_AUTH = "tts_first_time_auth";

  public static final String TAG = "TTSPlayer";
  /**
   * With a limit of one, a newer pending prompt replaces any older one that has not yet been
   * spoken.
   */
  private static final int MAX_QUEUE_SIZE = 1;
  private static final int STAT_INIT = 0;
  private static final int STAT_PREPARING = 1;
  private static final int STAT_PREPARED = 2;

  private TextToSpeech tts;
  /**
   * Atomic so that, among concurrent autoPrepare calls, only one moves INIT to PREPARING and
   * constructs the engine.
   */
  private AtomicInteger state = new AtomicInteger(STAT_INIT);
  private boolean isPlaying = false;
  private LinkedList<String> speechQueue = new LinkedList<>();

  /**
   * Matches an integer or a decimal such as "300" or "2.5".
   */
  private Pattern numberPattern = Pattern.compile("\\d+(\\.\\d+)?");

  interface StatChecker
  {
    void init();
    void preparing();
    void prepared();
  }

  /**
   * Calls exactly one checker method for the current state; a value outside the three constants
   * calls none.
   */
  public void checkStat(StatChecker checker)
  {
    switch (state.get())
    {
      case STAT_INIT:
        checker.init();
        break;
      case STAT_PREPARING:
        checker.preparing();
        break;
      case STAT_PREPARED:
        checker.prepared();
        break;
    }
  }

  public void autoPrepare(Runnable callback)
  {
    // Callers that lose this race run their callback at once, even while the engine is still
    // initialising.
    if (state.compareAndSet(STAT_INIT, STAT_PREPARING))
    {
      LogUtils.d(TAG, "tts preparing...");
      // The language is resolved before the engine exists and is captured by the init lambda.
      LanguageData data = refreshLanguagesInternal();
      tts = new TextToSpeech(MwmApplication.get(), status ->
      {
        // On a non-success status the state stays PREPARING, so the callback is not run and later
        // autoPrepare calls do not rebuild the engine.
        if (status == TextToSpeech.SUCCESS)
        {
          if (null != data)
            tts.setLanguage(data.locale);
          tts.setOnUtteranceProgressListener(speechSynthesizerListener);
          tts.setSpeechRate(1.1f);
          state.set(STAT_PREPARED);
          if (null != callback)
            callback.run();
        }
      });
    }
    else
    {
      if (null != callback)
        callback.run();
    }
    isPlaying = false;
  }

  public void stop()
  {
    // Requires the engine created by autoPrepare.
    tts.stop();
    isPlaying = false;
  }

  public void release()
  {
    // Only a still-preparing player is moved back to INIT, which lets a later autoPrepare build a
    // new engine.
    state.compareAndSet(STAT_PREPARING, STAT_INIT);
    tts.stop();
    tts.shutdown();
  }

  public void speak(String textToSpeak)
  {
    if (TextUtils.isEmpty(textToSpeak))
      return;

    if (state.get() != STAT_PREPARED)
    {
      LogUtils.d(TAG, "speak " + textToSpeak + " but tts not prepared!");
      return;
    }
    // isPlaying is set by the listener's onStart, so text arriving during an utterance waits in
    // the queue.
    if (!isPlaying)
    {
      play(textToSpeak);
    }
    else
    {
      setToQueue(textToSpeak);
    }
  }

  public boolean isPrepared()
  {
    return state.get() == STAT_PREPARED;
  }

  private void play(String it)
  {
    LogUtils.d(TAG, it);
    it = NumStringUtil.transSpeedNum(it);
    it = NumStringUtil.transTwoKM(it);
    // Segments separated by "###" become separate utterances; QUEUE_ADD keeps them in order.
    String[] split = it.split("###");
    if (LanguageChecker.isZH())
    {
      for (String string : split)
      {
        // Collapses runs of spaces and removes the space before the meter and kilometer unit
        // words, so "500  米" becomes "500米".
        string = string.replaceAll(" {2,}", " ").replaceAll(" 米", "米").replaceAll(" 公里", "公里").trim();
        LogUtils.d(TAG, "转换后 speak：" + string);
        LogUtils.d(TAG, "status  " + tts.speak(string, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString()));
      }
    }
    else
    {
      for (String string : split)
      {
        Matcher matcher = this.numberPattern.matcher(string);
        // The matcher is rebuilt after each replacement because the string has changed; replace()
        // swaps every occurrence of that number text.
        while (matcher.find())
        {
          String number = matcher.group(0);
          String words = Number2Words.fromStr(number);
          // A number that cannot be converted stays as it is; stop to avoid matching it forever.
          if (words.equals(number))
            break;
          string = string.replace(number, words);
          matcher = this.numberPattern.matcher(string);
        }
        // Runs of periods or commas become " . " pauses, and runs of two or more spaces are
        // deleted.
        String spokenText = string.replaceAll("[.,]{1,}", " . ").replaceAll(" {2,}", "");
        LogUtils.d(TAG, "转换后 speak：" + spokenText);
        tts.speak(spokenText, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString());
      }
    }
  }

  private UtteranceProgressListener speechSynthesizerListener = new UtteranceProgressListener()
  {
    @Override
    public void onStart(String utteranceId)
    {
      isPlaying = true;
    }

    @Override
    public void onDone(String utteranceId)
    {
      // onDone fires for each utterance, including each "###" segment; a pending text is then
      // added behind any segments still queued in the engine.
      String it = getFromQueue();
      if (null != it)
      {
        play(it);
      }
      else
      {
        isPlaying = false;
      }
    }

    @Override
    public void onError(String utteranceId)
    {
      LogUtils.d(TAG, "tts onError --utteranceId=" + utteranceId);
      // Pending queued text is not played here; it waits for a later onDone.
      isPlaying = false;
    }
  };

  private void setEnabled(boolean enabled)
  {
    nativeEnableTurnNotifications(enabled);
  }

  private void setLanguageInternal(LanguageData language)
  {
    nativeSetTurnNotificationsLocale(language.internalCode);
  }

  /**
   * A null language disables native turn notifications; otherwise the native locale is set before
   * they are enabled.
   */
  private LanguageData refreshLanguagesInternal()
  {
    LanguageData it = LanguageChecker.isZH() ? getZhLanguages() : getEnLanguages();
    if (null == it)
    {
      setEnabled(false);
      return null;
    }
    setLanguageInternal(it);

    setEnabled(true);
    return it;
  }

  private LanguageData getZhLanguages()
  {
    Resources resources = MwmApplication.get().getResources();
    String[] supportedLangCodes = resources.getStringArray(R.array.tts_languages_supported_zh);
    String[] langsNames = resources.getStringArray(R.array.tts_language_names_zh);
    LanguageData it = null;
    // Every entry is tried and a successful one overwrites the previous, so the last available
    // language wins; the result is null if none is available.
    for (int i = 0; i < supportedLangCodes.length; ++i)
    {
      try
      {
        it = new LanguageData(supportedLangCodes[i], langsNames[i]);
      }
      catch (LanguageData.NotAvailableException ignored)
      {
      }
    }
    return it;
  }

  private LanguageData getEnLanguages()
  {
    Resources resources = MwmApplication.get().getResources();
    String[] supportedLangCodes = resources.getStringArray(R.array.tts_languages_supported_en);
    String[] langsNames = resources.getStringArray(R.array.tts_language_names_en);

    // Only the first English entry is considered.
    if (supportedLangCodes.length <= 0 || langsNames.length <= 0)
      return null;
    try
    {
      return new LanguageData(supportedLangCodes[0], langsNames[0]);
    }
    catch (LanguageData.NotAvailableException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Synchronized because both speak() callers and the utterance listener touch the list.
   */
  private synchronized void setToQueue(String it)
  {
    if (!StringUtils.isEmpty(it))
    {
      if (speechQueue.size() >= MAX_QUEUE_SIZE)
        speechQueue.removeFirst();
      speechQueue.addLast(it);
    }
  }

  /**
   * Returns null when nothing is pending, which lets onDone clear isPlaying.
   */
  private synchronized String getFromQueue()
  {
    String it = null;
    if (speechQueue.size() > 0)
    {
      it = speechQueue.getFirst();
      speechQueue.removeFirst();
    }
    return it;
  }

  public static class Number2Words
  {

    private static final String[] LESS_THAN_20 = {
      "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve",
      "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"
    };
    private static final String[] TENS = {"", "Ten", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};
    private static final String[] THOUSANDS = {"", "Thousand", "Million", "Billion"};

    /**
     * Builds words for values below 1000 recursively, each word followed by a space: 345 gives
     * "Three Hundred " + "Forty " + "Five ".
     */
    private static String fromInt(int it)
    {
      if (it == 0)
      {
        return "";
      }
      else if (it < 20)
      {
        return LESS_THAN_20[it] + " ";
      }
      else if (it < 100)
      {
        return TENS[it / 10] + " " + fromInt(it % 10);
      }
      else
      {
        return LESS_THAN_20[it / 100] + " Hundred " + fromInt(it % 100);
      }
    }

    /**
     * Only the first digit after the point is spoken: "12.75" gives "Twelve  point Seven ", and
     * "3." gives "Three ". If parsing fails, the converted integer part is returned when there is
     * one; otherwise the input comes back unchanged, which the loop in play() treats as
     * unconvertible.
     */
    private static String fromStr(String it)
    {
      String integerPart = null;
      try
      {
        //判断是否为整数
        int index = it.indexOf(".");
        if (index == -1)
        {
          it = fromInt(Integer.parseInt(it));
        }
        else
        {
          integerPart = fromInt(Integer.parseInt(it.substring(0, index)));
          ++index;
          if (index < it.length())
          {
            //小数点后一位
            String s = "" + it.charAt(index);
            it = integerPart + " point " + fromInt(Integer.parseInt(s));
          }
          else
          {
            it = integerPart;
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Once the integer part is converted, fall back to it alone
        if (integerPart != null)
          it = integerPart;
      }
      return it;
    }
  }


  /**
   * Only the enable and locale setters are called in this class.
   */
  private native static void nativeEnableTurnNotifications(boolean enable);
  private static native boolean nativeAreTurnNotificationsEnabled();
  private native static void nativeSetTurnNotificationsLocale(String locale);
  private static native String nativeGetTurnNotificationsLocale();

}
