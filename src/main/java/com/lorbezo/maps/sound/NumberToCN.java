/*
 * Converts between int values and Chinese numeral strings in groups of four digits, using 千, 百 and
 * 十 inside a group and 万 or 亿 between groups. numberArab2CN splits the decimal string into groups
 * from the right and joins the numberKArab2CN results with the big units. numberCN2Arab splits the
 * text on 亿 and 万, turns each part into a four-digit string with numberKCN2Arab and parses the
 * concatenation.
 */
package com.lorbezo.maps.sound;

public class NumberToCN {
    /**
     * 计数单位
     */
    private static final String[] units = {"千","百", "十", ""};
    /**
     * 中文数字
     */
    private static final char[] numChars = { '一', '二', '三', '四', '五',
            '六', '七', '八', '九' };

    private static char numZero = '零';

    private static final String[] bigUnits = {"万", "亿"};

    /**
     * 中文数字转成阿拉伯数字
     */
    public static int numberCN2Arab(String numberCN){
        if(numberCN == null){
            return 0;
        }
        // Slot 0 holds the part below 万, slot 1 the part before 万 and slot 2 the part before 亿;
        // any null slot becomes 0000 below.
        String[] bigNumbers = new String[bigUnits.length + 1];
        bigNumbers[0]=numberCN;
        for (int i = bigUnits.length-1; i >=0 ; i--) {
            if(numberCN.indexOf(bigUnits[i]) != -1){
                // 三万二千 splits into 三 and 二千; 三万 splits into just 三, so the loop breaks and the low
                // slot stays null.
                String[] tmp = numberCN.split(bigUnits[i]);
                if(bigNumbers[0] != null){
                    bigNumbers[0] = null;
                }
                if (tmp[0] != null) {
                    bigNumbers[i+1] = tmp[0];
                }
                if(tmp.length > 1){
                    numberCN = tmp[1];
                    bigNumbers[0] = numberCN;
                }else{
                    break;
                }
            }
        }
        String rs = "";
        for (int i = bigNumbers.length-1; i >= 0; i--) {
            if(bigNumbers[i] != null){
                rs += numberKCN2Arab(bigNumbers[i]);
            }else{
                rs += "0000";
            }
        }
        // 三万二千 gives 0000 + 0003 + 2000, which parses to 32000; the digits must fit an int or
        // parseInt throws NumberFormatException.
        return Integer.parseInt(rs);
    }

    /**
     * 将单个中文数字字符转成阿拉伯数字,只能处理‘一’至‘九'及‘两’,其他返回0
     */
    public static int numberCharCN2Arab(char onlyCNNumber) {
        if(numChars[0] == onlyCNNumber){
            return 1;
        }
        if(numChars[1] == onlyCNNumber || onlyCNNumber=='两'){
            return 2;
        }
        if(numChars[2] == onlyCNNumber){
            return 3;
        }
        if(numChars[3] == onlyCNNumber){
            return 4;
        }
        if(numChars[4] == onlyCNNumber){
            return 5;
        }
        if(numChars[5] == onlyCNNumber){
            return 6;
        }
        if(numChars[6] == onlyCNNumber){
            return 7;
        }
        if(numChars[7] == onlyCNNumber){
            return 8;
        }
        if(numChars[8] == onlyCNNumber){
            return 9;
        }
        return 0;
    }

    /**
     * 单个阿拉伯数字字符转中文，非数字字符原样返回
     */
    public static char numberCharArab2CN(char onlyArabNumber){
        if(onlyArabNumber=='0'){
            return numZero;
        }
        if(onlyArabNumber>'0' && onlyArabNumber<='9'){
            // Characters '1' to '9' map to numChars indices 0 to 8.
            return numChars[onlyArabNumber-'0'-1];
        }
        return onlyArabNumber;
    }

    /**
     * 将阿拉伯数字转换为中文，例如1323转 一千三百二十三
     */
    public static String numberArab2CN(Integer numberArab) {
        String numString = numberArab + "";
        if ("0".equals(numString)) {
            return numZero + "";
        }
        int digitLength = numString.length();
        // Ceiling of the length over four; an int has at most ten digits, so at most three groups,
        // keeping the bigUnits index below in range.
        int kMax = (digitLength + 4 - 1) / 4;
        int pos = digitLength % 4;
        // the leading group is a full group of four digits when the length is a multiple of four
        if (pos == 0) {
            pos = 4;
        }
        String[] kStr = new String[kMax];
        for (int i = kMax - 1; i >= 0; i--) {
            int from = i - 1;
            int nextFrom;
            if (from >= 0) {
                nextFrom = from * 4 + pos;
            } else {
                nextFrom = 0;
            }
            int nextTo = i == 0 ? pos : i * 4 + pos;
            // 1020304 has pos 3 and splits into the groups 102 and 0304.
            kStr[i] = numString.substring(nextFrom, nextTo);
        }
        String rs = "";
        for (int j = 0; j < kMax; j++) {
            // Any group after the first that is below 1000 gets a leading 零, so 1020304 becomes
            // 一百零二万零三百零四.
            if (j > 0 && Integer.parseInt(kStr[j]) < 1000) {
                rs += numZero + numberKArab2CN(Integer.parseInt(kStr[j]));
            } else {
                rs += numberKArab2CN(Integer.parseInt(kStr[j]));
            }
            if (j < kMax - 1) {
                rs += bigUnits[ kMax - j - 2];
            }
        }

        // Drops a 零 left by a final all-zero group: 10000 builds 一万零 and returns 一万.
        return rs.replaceAll(numZero + "$", "");
    }

    /**
     * 四位整数转换中文
     */
    private static String numberKArab2CN(Integer numberArab) {
        char[] digits = (numberArab + "").toCharArray();
        // The offset right-aligns shorter numbers with units, so 45 uses 十 and the empty unit to
        // give 四十五.
        int offset = units.length - digits.length;
        String rs = "";
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != '0') {
                rs += numberCharArab2CN(digits[i]) + units[i + offset];
            } else {
                rs += numberCharArab2CN(digits[i]);
            }
        }
        // Collapses runs of zeros and drops a trailing one: 300 builds 三百零零 and ends as 三百, and
        // 1005 ends as 一千零五.
        return rs.replaceAll(numZero + "+", numZero+"").replaceAll(numZero + "$", "");
    }

    /**
     * 中文数字转换为阿拉伯数字,仅限4位数字
     */
    private static String numberKCN2Arab(String numberCN) {
        String numberArab = "";
        if("".equals(numberCN)){
            return "";
        }
        int[] digitArr = new int[4];
        if(numberCN != null){
            for (int i = 0; i < units.length; i++) {
                int index = numberCN.indexOf(units[i]);
                // A digit counts only when a character sits before its unit, and indexOf of the
                // empty unit is 0, so that unit is never used here; 零 is ignored, so 一千零五 gives
                // 1005.
                if(index > 0){
                    digitArr[i] = numberCharCN2Arab(numberCN.charAt(index-1));
                }
            }
            // The last character gives the ones digit; when it is a unit such as 千 the lookup
            // yields 0.
            digitArr[3] = numberCharCN2Arab(numberCN.charAt(numberCN.length()-1));
            if( numberCN.length()==2||numberCN.length()==1){
                // A leading 十 with no digit before it means one ten, so 十二 gives 0012.
                if(numberCN.charAt(0)=='十'){
                    digitArr[2]=1;
                }
            }
        }
        for (int i = 0; i < digitArr.length; i++) {
            numberArab += digitArr[i];
        }
        return numberArab;
    }

}
