/*
 * Rewrites numbers in Chinese voice prompt text. A speed after 当前车速 and a distance in 米 become
 * Chinese numerals via NumberToCN, a decimal point before 公里 becomes 点, and transTwoKM patches
 * fixed phrases for the number two. Each of the first three converts only the text of the first
 * match, though every identical occurrence of that text is replaced, and returns the input
 * unchanged when nothing matches.
 */
package com.lorbezo.maps.sound;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumStringUtil {
    /**
     * Matches 当前车速 followed by digits; numberPattern then takes the trailing digits of that match.
     */
    private static Pattern speedPattern = Pattern.compile("(当前车速\\d+)+");
    private static Pattern numberPattern = Pattern.compile("\\d+$");

    private static Pattern distancePattern = Pattern.compile("(\\d+\\s*米)+");
    private static Pattern disNumberPattern = Pattern.compile("\\s*\\d+\\s*");

    private static Pattern kmPattern = Pattern.compile("(\\d+(\\.\\d+)?\\s*公里)+");
    private static Pattern kmNumberPattern = Pattern.compile("\\d+(\\.\\d+)?");


    public static String transSpeedNum(String orignal){
        Matcher speedMatcher = speedPattern.matcher(orignal);
        if(speedMatcher.find()){
            String speedString = speedMatcher.group();
            //find number
            Matcher numberMatcher = numberPattern.matcher(speedString);
            if(numberMatcher.find()){
                String numString = numberMatcher.group();

                try {
                    // Digits beyond int range throw NumberFormatException, which is caught and
                    // leaves the text unchanged.
                    int speed = Integer.parseInt(numString.trim());
                    String speedES = "当前车速" + NumberToCN.numberArab2CN(speed);
                    Matcher finalSpeedMatcher = speedPattern.matcher(orignal);
                    if(finalSpeedMatcher.find()){
                        // String.replace swaps every literal occurrence, e.g. 当前车速60 becomes
                        // 当前车速六十.
                        orignal = orignal.replace(finalSpeedMatcher.group(0), speedES);
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }
        }
        return orignal;
    }

    public static String transDistanceNum(String orignal){
        Matcher distanceMatcher = distancePattern.matcher(orignal);
        if(distanceMatcher.find()){
            String distance = distanceMatcher.group();
            Matcher disMatcher = disNumberPattern.matcher(distance);
            if(disMatcher.find()){
                String disNumStr = disMatcher.group();
                try {
                    // For 前方300 米 the match is 300 米 and the number 300, so the whole match
                    // becomes 三百米 and the space before 米 is dropped.
                    int disNum = Integer.parseInt(disNumStr.trim());
                    disNumStr = NumberToCN.numberArab2CN(disNum) + "米";
                    Matcher finalDisMatcher = distancePattern.matcher(orignal);
                    if(finalDisMatcher.find()){
                        orignal = orignal.replace(finalDisMatcher.group(0), disNumStr);
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }

        return orignal;
    }

    public static String transKMNum(String orignal){
        Matcher kmMatcher = kmPattern.matcher(orignal);
        if(kmMatcher.find()){
            String dis = kmMatcher.group();
            // Only the point changes, so 2.5公里 becomes 2点5公里 with the Arabic digits kept.
            dis = dis.replace(".", "点");
            orignal = orignal.replaceAll(kmMatcher.group(0), dis);
        }
        return orignal;
    }

    public static String transTwoKM(String orignal){
        // Literal phrase rewrites; the 2点 rules match only text whose point is already 点, e.g.
        // 行驶2.5公里 becomes 行驶2点5公里 through transKMNum and then 行驶二点5公里 here.
        orignal = orignal.replaceAll(" 二百", " 两百");
        orignal = orignal.replaceAll("行驶2 公里", "行驶两 公里");
        orignal = orignal.replaceAll("前方2 公里", "前方两 公里");
        orignal = orignal.replaceAll("行驶2点", "行驶二点");
        orignal = orignal.replaceAll("前方2点", "前方二点");

        return orignal;
    }

}
