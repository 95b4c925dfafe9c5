/*
 * Parses the brand_list XML resource into Brand objects, each holding the Solution entries that
 * apply to the running Android version. getRomList walks the pull-parser events. A brand start tag
 * creates the current Brand, and each solution tag after it is filtered by its version attribute
 * and passed to getSolution, which builds a Solution and appends it to that Brand. The brand end
 * tag adds the Brand to the result. The current Brand is the only state carried between events, so
 * solution tags are expected inside a brand tag.
 */
package com.elvator.library.permission;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;

import com.elvator.library.R;
import com.elvator.library.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BrandInfo {

  static final String BRAND_OTHER="other";//未找到的ROM情况

  static final String BRAND_XIAOMI ="xiaomi";//小米

  public static final CharSequence BRAND_HUAWEI="huawei";//华为

  static final String BRAND_OPPO ="oppo";//OPPO

  static final String SOLUTION_ID_1 = "1";

  static final String SOLUTION_ID_2 = "2";

  static final String SOLUTION_ID_3 = "3";

  static final String SOLUTION_ID_4 = "4";

  static final String SOLUTION_ID_5 = "5";

  private static final String TAG = "ROMINFO";

  // xml file 属性 tag
  private static final String TAG_BRAND           = "brand"; //厂商

  private static final String TAG_SOLUTION        = "solution";

  // 屬性值
  private static final String ATTRIBUTE_ID           ="id";

  private static final String ATTRIBUTE_BRAND_NAME   ="brand_name"; // 品牌名字

  private static final String ATTRIBUTE_ROMKEY       ="romkey"; //驗證的key

  private static final String ATTRIBUTE_NAME         ="name";//名稱

  private static final String ATTRIBUTE_TITLE        ="title"; //详情

  private static final String ATTRIBUTE_TODO         ="todo"; //方案

  private static final String ATTRIBUTE_CLASS_NAME   ="class_name"; //类名字

  private static final String ATTRIBUTE_PACKAGE_NAME ="package_name"; // 包名字

  private static final String ATTRIBUTE_TIPS         ="tips"; //提示

  /**
   * 获取解决方案列表
   * @param context 上下文
   * @return 解决方案
   */
  public static List<Brand> getRomList(Context context) {
    List<Brand> brands      = new ArrayList<>();
    XmlResourceParser parser           = context.getResources().getXml(R.xml.brand_list);
    Brand       brand        = null;

    try {
      int eventType = parser.next();
      while (eventType != XmlPullParser.END_DOCUMENT) {
        switch (eventType) {
          case XmlPullParser.START_DOCUMENT:
            Log.d(TAG, "xml解析开始");
            break;
          case XmlPullParser.START_TAG:
            Log.d(TAG, "当前标签是：" + parser.getName());
            if (TextUtils.equals(TAG_BRAND, parser.getName())) {
              String brandName = parser.getAttributeValue(null, ATTRIBUTE_BRAND_NAME);
              String romKey    = parser.getAttributeValue(null, ATTRIBUTE_ROMKEY);
              String name      = parser.getAttributeValue(null, ATTRIBUTE_NAME);
              brand = new Brand();
              brand.setName(name);
              brand.setRomKey(romKey);
              brand.setBrandName(brandName);
            } else if (TextUtils.equals(TAG_SOLUTION, parser.getName())) {
              String v = parser.getAttributeValue(null, "version");
              // On API 26 and up, the brand named huawei keeps only solutions marked 8.0+, and
              // other brands keep unversioned and 8.0+ ones. On API 24–25, oppo keeps only 7.0+,
              // and others keep unversioned and 7.0+ ones. Older versions keep only unversioned
              // ones. For example, oppo with unversioned, 7.0+ and 8.0+ solutions yields just the
              // 7.0+ one on API 25, but the unversioned and 8.0+ ones on API 26.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//安卓8.0+
                String name        = brand.getName();
                // The name attribute, not brand_name, decides which brand gets the stricter rule.
                if (name.equals(BRAND_HUAWEI)) {
                  if (!TextUtils.isEmpty(v) && v.equals("8.0+")) {
                    getSolution(parser, brand);
                  }
                } else {
                  if (TextUtils.isEmpty(v) || v.equals("8.0+")) {
                    getSolution(parser, brand);
                  }
                }
              } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//安卓7.0+
                String name = brand.getName();
                if (name.equals(BRAND_OPPO)) {
                  if (!TextUtils.isEmpty(v) && v.equals("7.0+")) {
                    getSolution(parser, brand);
                  }
                } else {
                  if (TextUtils.isEmpty(v) || v.equals("7.0+")) {
                    getSolution(parser, brand);
                  }
                }
              } else {
                if (TextUtils.isEmpty(v)) {
                  getSolution(parser, brand);
                }
              }
            }
            break;
          case XmlPullParser.TEXT:
            Log.d(TAG, "Text:" + parser.getText());
            break;
          case XmlPullParser.END_TAG:
            if (TextUtils.equals(TAG_BRAND, parser.getName())) {
              // A Brand is added only at its end tag, so a brand element cut off by a parse error
              // is not returned.
              brands.add(brand);
              brand = null;
            }
            break;
          default:
            break;
        }
        eventType = parser.next();
      }
    } catch (XmlPullParserException | IOException e) {
      Log.error(TAG, "", e);
    } finally {
      parser.close();
    }

    return brands;
  }

  /**
   * 获取解决方案
   * @param parser xmlparser
   * @param brand 品牌
   * @return 解决方案
   */
  private static Solution getSolution(XmlResourceParser parser,
      Brand brand) {
    // Every attribute is read from the parser's current position, so this must run while the
    // parser sits on the solution START_TAG.
    Solution solution = new Solution();
    String   title    = parser.getAttributeValue(null, ATTRIBUTE_TITLE);
    solution.setTitle(title);
    String todo = parser.getAttributeValue(null, ATTRIBUTE_TODO);
    try {
      solution.setTodo(Integer.parseInt(todo));
    } catch (NumberFormatException e) {
      solution.setTodo(0);
    }
    solution.setClassName(parser.getAttributeValue(null, ATTRIBUTE_CLASS_NAME));
    solution.setPackageName(parser.getAttributeValue(null, ATTRIBUTE_PACKAGE_NAME));
    solution.setTips(parser.getAttributeValue(null, ATTRIBUTE_TIPS));
    solution.setId(parser.getAttributeValue(null, ATTRIBUTE_ID));
    // With a null brand the Solution is built and returned but attached nowhere. Otherwise it
    // records the brand's name and is appended to the brand's list, which is created on first use.
    if (brand != null) {
      solution.setBrand(brand.getName());
      List<Solution> solutions = brand.getSolutions();
      if (solutions == null) {
        solutions = new ArrayList<>();
        brand.setSolutions(solutions);
      }
      solutions.add(solution);
    }
    return solution;
  }
}
