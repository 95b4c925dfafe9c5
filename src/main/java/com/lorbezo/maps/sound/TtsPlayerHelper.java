/*
 * Prepares navigation voice output: turn prompts are rewritten into speakable text and passed to
 * TtsPlayer, and one rebuild sound is played through a SoundPool. Text goes from
 * playTurnNotifications or speakTest into changeRoadName. That method cuts out the road name after
 * "onto" or "进入", rewrites it through getSpeekMap (abbreviations, ordinals, digit-by-digit
 * numbers) and then expands distance units. Many steps branch on LanguageChecker.isZH() to choose
 * Chinese or English wording. The singleton holds the abbreviation map, built on first use, and
 * the SoundPool; onRoutingStart must run first, because playRebuildSound does nothing while the
 * pool is null.
 */
package com.lorbezo.maps.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.lorbezo.maps.R;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingInfo;
import com.lorbezo.util.Constants;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.file.StrUtil;
import com.zentafen.ui.fragment.SettingFragment;
import com.zentafen.util.FileUtils.StringUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.Match;
import com.zentafen.widget.routing.BusinessManager;
import com.zentafen.widget.routing.TurnNotification;

import java.util.ArrayList;
import java.util.HashMap;

public enum TtsPlayerHelper {
    INSTANCE;
    private static final String TAG = TtsPlayerHelper.class.getSimpleName();
    /**
     * Lowercase road abbreviation to full word; built on the first getSpeekMap call and then
     * reused, so lookups only hit whole lowercase tokens.
     */
    private HashMap<String, String> mapping;
    /**
     * Digit-to-character table used by the Chinese branch of addNumberRoadName to read a number
     * one digit at a time.
     */
    HashMap<String, String> NUM_MAPPING = new HashMap<String, String>() {
        {
            put("0", "零");
            put("1", "幺");
            put("2", "二");
            put("3", "三");
            put("4", "四");
            put("5", "五");
            put("6", "六");
            put("7", "七");
            put("8", "八");
            put("9", "九");
        }
    };

    /**
     * English digit words; "0" carries a trailing space, and addNumberRoadName uses "o" instead
     * when another digit follows a zero.
     */
    HashMap<String, String> NUM_MAPPING_EN = new HashMap<String, String>() {
        {
            put("0", "zero ");
            put("1", "one");
            put("2", "two");
            put("3", "three");
            put("4", "four");
            put("5", "five");
            put("6", "six");
            put("7", "seven");
            put("8", "eight");
            put("9", "nine");
        }
    };
    /**
     * Created only by onRoutingStart; while it is null, playRebuildSound is a no-op.
     */
    private SoundPool soundPool;
    /**
     * Sound id returned by SoundPool.load; loading is asynchronous, so the id exists before the
     * sample is ready to play.
     */
    private int reBuildId;

    public void onRoutingStart(Context context) {
        // Builds the pool only once, so repeated routing starts reuse the same pool and loaded
        // sound.
        if (soundPool == null) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder audioBuilder = new AudioAttributes.Builder();
            audioBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(audioBuilder.build());
            soundPool = builder.build();
            reBuildId = soundPool.load(Constants.REBUILD, 1);
        }
    }

    /**
     * Returns everything after the first marker, including its leading space, e.g. "turn left onto
     * main st" gives " main st"; returns "" when the marker is absent. Callers pass lowercased
     * text so "onto" matches.
     */
    private String getRoadName(String tts) {
        String str = LanguageChecker.isZH() ? "进入" : "onto";
        int indexOfOnto = tts.indexOf(str);
        if (indexOfOnto != -1) {
            return tts.substring(indexOfOnto + str.length());
        }
        return "";
    }

    /**
     * 播报道路名
     */
    protected String changeRoadName(String text) {
        // Lowercasing here means getSpeekMap and the unit replacements only see lowercase input.
        String tts = text.toLowerCase();
        String roadName = getRoadName(tts);
        if (!TextUtils.isEmpty(roadName)) {
            String speekMap = getSpeekMap(roadName);
            // String.replace swaps every occurrence of the road name in the prompt, not just the
            // one after the marker.
            if (!TextUtils.equals(roadName, speekMap)) {
                tts = tts.replace(roadName, speekMap);
            }
        }

        if (LanguageChecker.isZH()) {
            tts = tts.replace("km", "公里");
        } else {
            // "m" runs before "km": in "5km " the first "m" follows 'k', not a digit, so it is
            // left alone, and the "km" pass then gives "5kilometer ".
            tts = replaceMeter(tts, "m", "meter");
            tts = replaceMeter(tts, "km", "kilometer");
            tts = fixLetter(tts);
        }

        return tts;
    }

    /**
     * Only the first occurrence of the unit is examined; if that one is not preceded by a digit,
     * later occurrences stay unchanged.
     */
    private String replaceMeter(String result, String in, String out) {
        try {
            int kmIndex = result.indexOf(in);
            // The unit needs a character on both sides, so a unit at the very start or end of the
            // text is never expanded.
            if (kmIndex > 0 && kmIndex < result.length() - in.length()) {
                char preChar = result.charAt(kmIndex - 1);
                char afterChar = result.charAt(kmIndex + in.length());
                if (Match.isNumChar(preChar) && Match.isNotWordChar(afterChar)) {
                    result = new StringBuffer().append(result.substring(0, kmIndex))
                            .append(out).append(result.substring(kmIndex + in.length()))
                            .toString();
                }
            }
        } catch (Exception exception) {
            // fall
        }
        return result;
    }

    /**
     * Overwrites in.length() characters at index with out, without checking that they equal in.
     * Index 0 is left untouched, and an out-of-range end leaves the text unchanged through the
     * catch.
     */
    private String replaceWord(String result, int index, String in, String out) {
        try {
            if (index > 0 && index < result.length()) {
                result = new StringBuffer().append(result.substring(0, index))
                        .append(out).append(result.substring(index + in.length()))
                        .toString();
            }
        } catch (Exception exception) {
            // fall
        }
        return result;
    }

    /**
     * m -> M
     */
    private String fixLetter(String result) {
        // Marks each interior character that Match.isNotWordChar rejects, that follows a space and
        // that precedes a digit. It uppercases the character and appends a space, so "route i5"
        // becomes "route I 5" and the letter is read on its own.
        try {
            ArrayList<Integer> arrayList = new ArrayList<Integer>();
            for (int i = 0; i < result.length(); i++) {
                if (i > 0 && i < result.length() - 1) {
                    char ch = result.charAt(i);
                    char preChar = result.charAt(i - 1);
                    char afterChar = result.charAt(i + 1);
                    boolean isNotNumWord = Match.isNotWordChar(ch);
                    boolean numChar = Match.isNumChar(afterChar);
                    if (!isNotNumWord && preChar == ' ' && numChar) {
                        arrayList.add(i);
                    }
                }
            }

            StringBuffer stringBuffer = new StringBuffer();
            int lastIndex = 0;
            // Indices were collected in ascending order, so each pass copies the untouched span
            // before the index, and lastIndex = index + 1 skips the original lowercase character.
            for (int insertIndex : arrayList) {
                String uperCh = String.valueOf(result.charAt(insertIndex)).toUpperCase();
                stringBuffer.append(result.substring(lastIndex, insertIndex));
                stringBuffer.append(uperCh + " ");
                lastIndex = insertIndex + 1;
            }

            result = stringBuffer
                    .append(result.substring(lastIndex))
                    .toString();
        } catch (Exception exception) {
            // fall
        }
        return result;
    }

    /**
     * 查找道路类型
     *
     * @param word 道路名
     */
    protected String getSpeekMap(String word) {
        // Returns null for empty input; changeRoadName never calls it with empty text.
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        // Checked on the word as received, before any rewriting below.
        boolean containChinese = Match.isContainChinese(word);
        if (mapping == null) {
            mapping = new HashMap<>();
            mapping.put("s", "south");
            mapping.put("n", "north");
            mapping.put("w", "west");
            mapping.put("e", "east");
            mapping.put("dr", "drive");
            mapping.put("blvd", "boulevard");
            mapping.put("ave", "avenue");
            mapping.put("st", "street");
            mapping.put("fwy", "freeway");
            mapping.put("rd", "road");
            mapping.put("hwy", "highway");
            mapping.put("pkwy", "parkway");
            mapping.put("cir", "circle");
        }

        String result = word;
        // 4th
        int th = result.indexOf("th");
        // Only the first "th" after a digit is split off, e.g. " 4thave" becomes " 4th ave"; later
        // ordinals in the same word are not touched.
        if (th != -1 && th > 0 && Match.isNumChar(result.charAt(th - 1))) {
            result = replaceWord(result, th, "th", "th ");
        }

        // 3rd
        int indexOf = result.indexOf("rd");
        if (indexOf != -1 && indexOf > 0 && Match.isNumChar(result.charAt(indexOf - 1))) {
            // 3rd road
            if (result.charAt(indexOf - 1) != '3') {
                result = replaceWord(result, indexOf, "rd", "road");
            } else {
                result = replaceWord(result, indexOf - 1, "3rd", " 3rd ");
            }
        }

        // 1st
        int fisrt = result.indexOf("st");
        // "st" is split off only after the digit 1, and "nd" below only after 2, so "5st" keeps
        // its letters joined.
        if (fisrt != -1 && fisrt > 0 && Match.isNumChar(result.charAt(fisrt - 1)) && result.charAt(fisrt - 1) == '1') {
            result = replaceWord(result, fisrt, "st", "st ");
        }

        // 2nd
        int second = result.indexOf("nd");
        if (second != -1 && second > 0 && Match.isNumChar(result.charAt(second - 1)) && result.charAt(second - 1) == '2') {
            result = replaceWord(result, second, "nd", "nd ");
        }

        word = result;
        // A trailing period is dropped so that tokens like "st." still match the abbreviation map.
        if (word.charAt(word.length() - 1) == '.') {
            word = word.substring(0, word.length() - 1);
        }

        // Splitting on single spaces keeps empty tokens from doubled spaces; they miss the map,
        // pass through addNumberRoadName unchanged and are rejoined, so the spacing survives.
        String[] ss = word.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ss.length; i++) {
            String string = ss[i].toLowerCase();
            string = mapping.get(string);
            if (!TextUtils.isEmpty(string)) {
                ss[i] = string;
            } else {
                // 替换no.为number
                ss[i] = ss[i].replace("no.", "number ");
                if (LanguageChecker.isZH()) {
                    ss[i] = addChinaRoadName(ss[i]);
                }
                ss[i] = addNumberRoadName(ss[i], containChinese);
            }
            sb.append(ss[i]);
            sb.append(" ");
        }
        // Catches an abbreviation that was not a whole token, e.g. "no.fwy" becomes "number fwy"
        // and then "number freeway". The joined text keeps a trailing space.
        String msg = sb.toString().replace(" fwy", " freeway");
        int length = sb.length();

        // Clears and reuses the builder; msg already holds the text, so nothing is lost.
        StringBuilder stringBuilder = sb.delete(0, length);
        boolean flag = false;
        for (int i = 0; i < msg.length(); i++) {
            boolean upper = Match.isUpperCase(msg.charAt(i));

            // A space goes between two consecutive uppercase characters, e.g. "NW" becomes "N W",
            // so letter pairs are spelled out.
            if (flag && upper) stringBuilder.append(" ");
            stringBuilder.append(msg.charAt(i));
            flag = upper;
        }

        String s = stringBuilder.toString();
        // Every occurrence is replaced, including inside longer words, and the map has already
        // expanded abbreviations, so only the full English words need Chinese forms.
        return LanguageChecker.isZH() ? s.replace("drive", "道")
                .replace("boulevard", "大道")
                .replace("avenue", "大道")
                .replace("street", "街")
                .replace("freeway", "高速路")
                .replace("road", "路")
                .replace("fwy", "高速路")
                .replace("highway", "高速路")
                .replace("parkway", "大道")
                .replace("circle", "环路")
                .replace("road", "路") : s;
    }

    private String addChinaRoadName(String s) {
        // Each token that Match.checkRoadName accepts gets a "第" prefix, and its ordinal suffix is
        // removed, e.g. "5th" becomes "第5". Every "st", "nd" or "th" in the token is removed, not
        // only the suffix.
        if (Match.checkRoadName(s)) {
            s = "第" + s;
            s = s.replace("st", "");
            s = s.replace("nd", "");
            s = s.replace("3rd", "3");
            s = s.replace("th", "");
        }
        return s;
    }

    private String addNumberRoadName(String numRoad, boolean containChinese) {
        if (numRoad.length() == 0) {
            return numRoad;
        }

        try {
            StringBuffer stringBuffer = new StringBuffer();
            char num = (char) 0;
            int numCount = 0;
            int allLength = 0;
            // allLength ends equal to the token length; numCount counts its ASCII digits.
            for (int i = 0; i < numRoad.length(); i++) {
                num = numRoad.charAt(i);
                if (num >= '0' && num <= '9') {
                    numCount++;
                }
                allLength++;
            }

            if (LanguageChecker.isZH()) {
                // The Chinese branch reads digit by digit only when the token contains "th" and
                // has more than two digits. Consecutive digits are joined with '-', e.g. "101th"
                // becomes "幺-零-幺th".
                if (numRoad.indexOf("th") != -1 && numCount > 2) {
                    // whether the previous character was a digit
                    boolean first = false;
                    for (int i = 0; i < numRoad.length(); i++) {
                        num = numRoad.charAt(i);
                        if (num >= '0' && num <= '9') {
                            if (first) {
                                stringBuffer.append('-');
                            }

                            stringBuffer.append(NUM_MAPPING.get(String.valueOf(num)));
                            first = true;
                        } else {
                            stringBuffer.append(num);
                            first = false;
                        }
                    }

                    return replaceNumChinese(stringBuffer.toString(), allLength);
                }
                // allLength equals the token length here, so replaceNumChinese only prefixes and
                // trims and never appends a tail.
                return replaceNumChinese(numRoad, allLength);
            } else /* international */ {
                // English reading splits numbers with more than two digits and no "th" into
                // digits: "101" gives "one-o-one" and "100" gives "one-o-zero ". Shorter numbers
                // such as "12" fall to the ordinal branch and stay as they are when no ordinal is
                // present.
                if (numRoad.indexOf("th") == -1 && numCount > 2) {
                    // whether the previous character was a digit
                    boolean first = false;
                    for (int i = 0; i < numRoad.length(); i++) {
                        num = numRoad.charAt(i);
                        if (num >= '0' && num <= '9') {
                            if (first) {
                                stringBuffer.append('-');
                            }

                            char tempNum = 0;
                            if (i + 1 < numRoad.length()) {
                                tempNum = numRoad.charAt(i + 1);
                            }

                            // 101
                            if (num == '0' && (tempNum >= '0' && tempNum <= '9')) {
                                stringBuffer.append("o");
                            } else {
                                stringBuffer.append(NUM_MAPPING_EN.get(String.valueOf(num)));
                            }
                            first = true;
                        } else {
                            stringBuffer.append(num);
                            first = false;
                        }
                    }

                    return stringBuffer.toString();
                } else {
                    // 支持st,th,rd
                    numRoad = numRoad.replace("10th", "the tenth");
                    numRoad = numRoad.replace("11th", "the eleventh");
                    numRoad = numRoad.replace("12th", "the twelfth");
                    numRoad = numRoad.replace("13th", "the thirteenth");
                    numRoad = numRoad.replace("14th", "the fourteenth");
                    numRoad = numRoad.replace("15th", "the fifteenth");
                    numRoad = numRoad.replace("16th", "the sixteenth");
                    numRoad = numRoad.replace("17th", "the seventeenth");
                    numRoad = numRoad.replace("18th", "the eighteenth");
                    numRoad = numRoad.replace("19th", "the nineteenth");
                    numRoad = numRoad.replace("20th", "the twentieth");

                    numRoad = numRoad.replaceAll("\\b1st\\b", "the first");
                    numRoad = numRoad.replaceAll("\\b2nd\\b", "the second");
                    numRoad = numRoad.replaceAll("\\b3rd\\b", "the third");
                    // The single-digit patterns match only a whole number, so they do not match
                    // inside "14th" or "21st".
                    numRoad = numRoad.replaceAll("\\b4th\\b", "the fourth");
                    numRoad = numRoad.replaceAll("\\b5th\\b", "the fifth");
                    numRoad = numRoad.replaceAll("\\b6th\\b", "the sixth");
                    numRoad = numRoad.replaceAll("\\b7th\\b", "the seventh");
                    numRoad = numRoad.replaceAll("\\b8th\\b", "the eighth");
                    numRoad = numRoad.replaceAll("\\b9th\\b", "the ninth");

                    // Any other ordinal keeps its digits and only "th" becomes a space, e.g.
                    // "25th" becomes "25 ", so the number is read as a cardinal.
                    int th = numRoad.indexOf("th");
                    if (th > 0 && Match.isNumChar(numRoad.charAt(th - 1))) {
                        numRoad = replaceWord(numRoad, th, "th", " ");
                    }
                }
            }
        } catch (Exception exception) {
            // fall
        }

        // Any exception is swallowed, and the token is returned as modified up to that point.
        return numRoad;
    }

    /**
     * Acts only in Chinese mode on tokens containing "number" (from the "no." expansion). "第"
     * replaces the word and the text from after its six letters up to lastIndex is kept, e.g.
     * "number 5" becomes "第 5".
     */
    private String replaceNumChinese(String numRoad, int lastIndex) {
        int numberIndex = numRoad.indexOf("number");
        if (LanguageChecker.isZH() && numberIndex != -1) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("第");

            stringBuffer.append(numRoad.substring(numberIndex + 6, lastIndex));
            // Reached only when the caller's text grew past lastIndex. In that case the character
            // at lastIndex and the last character are both left out of the tail.
            if (lastIndex < numRoad.length() - 1) {
                stringBuffer.append(numRoad.substring(lastIndex + 1, numRoad.length() - 1));
            }
            numRoad = stringBuffer.toString();
        }
        return numRoad;
    }

    protected String replaceE(String text) {
        // Matches only capital "E", so it must run before changeRoadName lowercases the text, as
        // playTurnNotifications does.
        return text.replaceAll("E", "一");
    }

    public void checkTtsAndStartRouting() {
        final TtsPlayer player = TtsPlayer.INSTANCE;
        // Routing preparation starts in every state, but in the init state only after
        // autoPrepare's callback, so routing waits until TTS setup has been started.
        player.checkStat(new TtsPlayer.StatChecker() {
            @Override
            public void init() {
                player.autoPrepare(() -> {
                    RoutingController.get().prepareInternal(true);
                });
            }

            @Override
            public void prepared() {
                RoutingController.get().prepareInternal(true);
            }

            @Override
            public void preparing() {
                RoutingController.get().prepareInternal(true);
            }
        });
    }


    public void playRebuildSound(Context context) {
        if (soundPool != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Plays at the current music volume as a fraction of its maximum, e.g. 6 of 15 gives
            // 0.4 on both channels. Priority is 1, loop is 0 (play once) and rate 1f is normal
            // speed.
            float volumeRatio = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            soundPool.play(reBuildId, volumeRatio, volumeRatio, 1, 0, 1f);
        }
    }

    public boolean playTurnNotifications(TurnNotification notifications, RoutingInfo lastLocationDetail) {
        // true is returned only on arrival, when nothing is spoken; every other path returns
        // false, including a null notification.
        if (lastLocationDetail != null && lastLocationDetail.isReachedYourDestination()) {
            return true;
        }
        if (notifications != null) {
            // Roundabout entries announced with an exit number get a rotation-direction prefix
            // before the main text.
            if (notifications.m_turn == RoutingInfo.VehicleTurnDirection.ENTER_ROUND_ABOUT.ordinal() && StringUtils.equals(notifications.turnNotifications[1], "enterroundabout_exitnum")) {
                String pre = "";
                if (BusinessManager.isLeft(RoutingController.get().getTipsStart())) {
                    pre = MapFramework.getDralaBexVoiceTextById("navigation_voice_circle_clockwise", StrUtil.str(R.string.navigation_voice_circle_clockwise));
                    // The clockwise prefix is dropped when the "safety_prompt" setting is off; the
                    // counterclockwise prefix is always kept.
                    if (!SettingFragment.getSettingSP("safety_prompt")) {
                        pre = "";
                    }
                } else {
                    pre = MapFramework.getDralaBexVoiceTextById("navigation_voice_circle_counterclockwise", StrUtil.str(R.string.navigation_voice_circle_counterclockwise));
                }

                // Index 0 holds the text to speak; index 1 was only used above to identify the
                // roundabout case.
                String text = pre + notifications.turnNotifications[0];
                if (LanguageChecker.isZH()) {
                    text = INSTANCE.replaceE(text);
                }
                text = INSTANCE.changeRoadName(text);
                TtsPlayer.INSTANCE.speak(text);
                return false;
            }
            // 播报文字描述
            String text = INSTANCE.changeRoadName(notifications.turnNotifications[0]);
            TtsPlayer.INSTANCE.speak(text);
        }
        return false;
    }

    public void speakGpsWeak() {
        String text = StrUtil.str(R.string.gps_weak);
        TtsPlayer.INSTANCE.speak(text);
    }

    public void speakStart(String s) {
        TtsPlayer.INSTANCE.speak(s);
        // Street-name playback is enabled when the current region code appears in the
        // speak_next_street_country string, and route rebuilding is switched on after the start
        // announcement.
        MapFramework.SetSoundPlayStreet(StrUtil.str(R.string.speak_next_street_country).contains(RoutingController.get().regionCN));
        MapFramework.SetRebuildRouteState(true);
    }

    public void speakTest(String tts) {
        // A test phrase goes through the same road-name and unit rewriting as live turn prompts
        // before it is spoken.
        TtsPlayer.INSTANCE.speak(INSTANCE.changeRoadName(tts));
    }
}
