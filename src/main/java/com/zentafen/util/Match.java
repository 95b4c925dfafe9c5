/*
 * String and character tests: regex checks for digits, letters, address and cookie formats,
 * ordinal road names, numbered text and Chinese characters, plus a nearest-value search.
 * getRoadName first asks getRoad whether a navigation voice prompt matches a road pattern. Both
 * consult LanguageChecker, so the same prompt is parsed with Chinese or English patterns depending
 * on the current display language.
 */
package com.zentafen.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Match {

    /**
     * 校验纯数字
     *
     * @param str
     * @return boolean
     */
    public static boolean checkPureNumer(String str) {
        // The * quantifier lets an empty string pass, so "" returns true.
        String checkNum = "^[0-9]*$";
        Pattern p = Pattern.compile(checkNum);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * 地址的正则表达式
     *
     * @param str
     * @return
     */
    public static boolean checkDralaBexAddr(String str) {
        // Needs a leading digit followed by at least one more allowed character (space, =, %, +,
        // letters, digits, _ or -). For example "12 abc" and "12" match, while "1" and "abc" do
        // not.
        String checkAddr = "^[0-9]+[ =%+a-z0-9A-Z_-]+$";
        Pattern p = Pattern.compile(checkAddr);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 判断cookie的正则
     *
     * @param str
     * @return
     */
    public static boolean checkCookie(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // matches() covers the whole string, so the text must contain "cdb_sTime=" followed by at
        // least one character; "a=1; cdb_sTime=5" is true, while text ending in "cdb_sTime=" is
        // false.
        String checkCookie = ".*cdb_sTime=.+";
        Pattern p = Pattern.compile(checkCookie);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    public static boolean isString(String text) {
        boolean res = true;
        try {
            // Returns false only when the text parses as an int. "42" gives false, while "4.2",
            // "abc", null or a value beyond int range give true.
            Integer.parseInt(text);
            res = false; //说明是数字
        } catch (Exception e) {
            res = true; //捕获异常，说明不是数字
        }
        return res;
    }


    public static boolean isStartWithNum(String text) {

        String[] stringsNum = new String[]{"0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9",};
        for (String num : stringsNum) {
            // Only ASCII digits at the start count; an empty string returns false.
            if (text.startsWith(num)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isContainNumber(String text) {

        String[] stringsNum = new String[]{"0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9",};
        for (String num : stringsNum) {
            if (text.contains(num)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 二分查找：找到时返回下标，否则返回最接近的值
     *
     * @param nums
     * @param targetNum
     * @return
     */

    public static int binarysearchKey(int[] nums, int targetNum) {
        int start = 0;
        int end = nums.length - 1;
        int middle = 0;
        // Sorts the caller's array in place and prints every element. An exact hit returns an
        // index, while a miss returns an element value.
        Arrays.sort(nums);
        for (int i = 0; i < nums.length; i++) {
            System.out.println(nums[i]);
        }

        // Both bounds stay candidates because middle is not excluded. The loop stops after a step
        // that began with a width of 1 or less. With one element the loop is skipped and that
        // value is returned.
        while (start != end) {
            middle = (start + end) / 2;
            int ssx = end - start;
            int midNum = nums[middle];
            if (targetNum == midNum) {
                return middle;
            } else if (targetNum > midNum) {
                start = middle;
            } else {
                end = middle;
            }
            if (ssx <= 1) break;
        }
        int endInt = Integer.valueOf(nums[end]);
        int stateInt = Integer.valueOf(nums[start]);
        int mids = endInt - stateInt;
        int minsx = endInt - targetNum;
        int helo = Math.abs(targetNum - stateInt);
        int hello = Math.abs(minsx);
        // Example: for {10, 20} and target 14, the distance to 10 is 4 and the distance to 20 is 6,
        // so 10 is returned; for target 16 the distances are 6 and 4, so 20 is returned.
        if (helo <= hello) {
            return stateInt;
        } else {
            return endInt;
        }
    }

    /**
     * 清除酒店房间中 的"-"
     *
     * @param content
     * @return
     */
    public static int claenStringToInt(String content) {
        // Removes every hyphen before parsing, e.g. "12-05" becomes 1205; any other non-digit
        // still throws NumberFormatException.
        if (content.contains("-")) {
            String temp = content.replace("-", "");
            return Integer.parseInt(temp);
        }
        return Integer.parseInt(content);
    }

    /**
     * chcek 只有字母的内容
     *
     * @param content
     * @return
     */
    public static boolean checkContentWord(String content) {
        // An empty string matches and returns true.
        String reges = "^[A-Za-z]*$";
        Pattern pattern = Pattern.compile(reges);
        return pattern.matcher(content).matches();
    }

    public static String filterChinese(String content) {
        // Keeps only characters in U+4E00–U+9FA5, e.g. "abc中文1" becomes "中文".
        return content.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }


    public static boolean isContainChinese(String str) {
        String regex = "[\u4e00-\u9fa5]";
        // find() searches anywhere, so one such character is enough.
        if (Pattern.compile(regex).matcher(str).find()) {
            return true;
        }
        return false;
    }


    /**
     * road name contains 1st,2nd,3rd,4th
     * @param roadName format string
     * @return
     */
    public static boolean checkRoadName(String roadName){
       // The whole string must be one ordinal, such as "21st"; "21st Street" is false, and the
       // suffix is not checked against the number, so "1th" is true.
       String rege ="[0-9]+st|[0-9]+nd|[0-9]+rd|[0-9]+th";
        return Pattern.compile(rege).matcher(roadName).matches();
    }


    /**
     * 判断是否是编号文本，如 No.3、number 7
     */
    public static boolean checkNumText(String roadName){
        // Whole-string match: "No.3", "no." and "number 7" pass, while "No 3" fails because dots,
        // or spaces after "number", are required.
        String reger ="No\\.+[0-9]*|no\\.+[0-9]*|number\\s+[0-9]*|number\\.+[0-9]*";
        return Pattern.compile(reger).matcher(roadName).matches();
    }

    /**
     * 判断是否是大写字母
     * @param cha
     * @return
     */
    public static boolean isUpperCase(char cha) {
        String regex = "[A-Z]";
        String st = String.valueOf(cha);
        // Only ASCII A–Z count as upper case.
        return Pattern.compile(regex).matcher(st).matches();
    }

    /** 判断是否是道路语音
     * @param roadTTS
     * @return
     */
   public static boolean getRoad(String roadTTS){
       boolean rege = false;
       // Patterns are tried in order, stopping at the first whole-string match. The last Chinese
       // fallback accepts any text beginning with "进入", and the last English one accepts any text
       // beginning with "onto". Matching is case-sensitive, so an English prompt starting with
       // "In" fails the first two English patterns.
       if (LanguageChecker.isZH()){
          rege = Pattern.compile("前方.*米.*进入.+").matcher(roadTTS).matches();
          if (!rege){
            rege =   Pattern.compile("前方.*km.*进入.+").matcher(roadTTS).matches();
          }
          if (!rege){
            rege =   Pattern.compile("前方.*m.*进入.+").matcher(roadTTS).matches();
          }
          if (!rege){
              rege =   Pattern.compile("进入([\\s\\S]*)+").matcher(roadTTS).matches();
          }
      }else {
           rege = Pattern.compile("in.*km.*onto.+").matcher(roadTTS).matches();
           if (!rege){
               rege = Pattern.compile("in.*m.*onto.+").matcher(roadTTS).matches();
           }
           if (!rege){
               rege = Pattern.compile("onto.+").matcher(roadTTS).matches();
           }
       }
      return rege;
   }


    /**TTS获取转向所经过的路名
     * @param roadTTS
     * @return
     */
    public static String getRoadName(String roadTTS){
        String roadName = null;
        if (getRoad(roadTTS)){
          if (LanguageChecker.isZH()){
              // After removing the "请注意变道" phrase, takes everything from the first "进入" to the end
              // and deletes every "进入" in it.
              String  roadResult = roadTTS.replace("请注意变道","");
              Matcher m = Pattern.compile("进入.+").matcher(roadResult);
              if (m.find()){
                  roadName = m.group().replace("进入","");
              }
          }else {
              Matcher m = Pattern.compile("onto.+").matcher(roadTTS);
              if (m.find()){
                  // Every "onto" is removed and the leading space is kept, e.g. "in 200 m turn
                  // right onto Main Street" gives " Main Street".
                  roadName = m.group().replace("onto","");
              }
          }
        }
        return roadName;
    }

    /**
     * 判断字符是否是非英文字母的字符
     * @param letter
     * @return 值为true时，不是英文单词
     */
    public static boolean isNotWordChar(char letter){
        // 65-90
        // 97-122
        return  (letter<65)||(letter>90&&letter<97)||(letter>122);
    }


    /**
     * 判断字符是否是数字字符
     * @param num
     * @return
     */
    public static boolean isNumChar(char num){
        // 48–57 are the ASCII codes of '0' to '9'; other Unicode digits return false.
        return  (num>=48)&&(num<=57);
    }
}
