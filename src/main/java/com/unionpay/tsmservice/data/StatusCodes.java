/*
 * Holds string status codes as constants and converts raw codes from two sources into prefixed
 * result codes. convertErrorCode and convertStatusCode are independent static functions with no
 * shared state. Each maps null or empty input to a fixed code and one special value to an empty
 * string. Each sends a set of known codes to chosen results, and prefixes any other input with one
 * character.
 */
package com.unionpay.tsmservice.data;

import android.text.TextUtils;

public class StatusCodes {
   /**
    * Four-digit codes from 0012 to 0036; the sequence goes on at 0040 with no constants for 0037
    * to 0039.
    */
   public static final String CODE_0012 = "0012";
   public static final String CODE_0013 = "0013";
   public static final String CODE_0014 = "0014";
   public static final String CODE_0015 = "0015";
   public static final String CODE_0016 = "0016";
   public static final String CODE_0017 = "0017";
   public static final String CODE_0018 = "0018";
   public static final String CODE_0019 = "0019";
   public static final String CODE_0020 = "0020";
   public static final String CODE_0021 = "0021";
   public static final String CODE_0022 = "0022";
   public static final String CODE_0023 = "0023";
   public static final String CODE_0024 = "0024";
   public static final String CODE_0025 = "0025";
   public static final String CODE_0026 = "0026";
   public static final String CODE_0027 = "0027";
   public static final String CODE_0028 = "0028";
   public static final String CODE_0029 = "0029";
   public static final String CODE_0030 = "0030";
   public static final String CODE_0031 = "0031";
   public static final String CODE_0032 = "0032";
   public static final String CODE_0033 = "0033";
   public static final String CODE_0034 = "0034";
   public static final String CODE_0035 = "0035";
   public static final String CODE_0036 = "0036";
   public static final String CODE_0040 = "0040";
   /**
    * A five-digit code declared among the four-digit ones; its position has no effect because each
    * constant is only a string.
    */
   public static final String CODE_10053 = "10053";
   public static final String CODE_0041 = "0041";
   public static final String CODE_0042 = "0042";
   public static final String CODE_0043 = "0043";
   public static final String CODE_0044 = "0044";
   public static final String CODE_0045 = "0045";
   public static final String CODE_0046 = "0046";
   public static final String CODE_0047 = "0047";
   public static final String CODE_0048 = "0048";
   public static final String CODE_0049 = "0049";
   public static final String CODE_0050 = "0050";
   public static final String CODE_0051 = "0051";
   public static final String CODE_0052 = "0052";
   public static final String CODE_0053 = "0053";
   public static final String CODE_0054 = "0054";
   public static final String CODE_0055 = "0055";
   public static final String CODE_0056 = "0056";
   public static final String CODE_1003 = "1003";
   public static final String CODE_10000 = "10000";
   public static final String CODE_10001 = "10001";
   public static final String CODE_10002 = "10002";
   public static final String CODE_10003 = "10003";
   public static final String CODE_10004 = "10004";
   public static final String CODE_10054 = "10054";
   public static final String CODE_10055 = "10055";
   public static final String CODE_10056 = "10056";
   public static final String CODE_10057 = "10057";
   public static final String CODE_10058 = "10058";
   public static final String CODE_10059 = "10059";
   public static final String CODE_10060 = "10060";
   /**
    * Each _ALT constant holds the same string as the constant with the same number and no suffix,
    * so passing either to the converters gives identical results.
    */
   public static final String CODE_10001_ALT = "10001";
   public static final String CODE_10030 = "10030";
   public static final String CODE_10033 = "10033";
   public static final String CODE_10049 = "10049";
   public static final String CODE_10021 = "10021";
   public static final String CODE_10016 = "10016";
   public static final String CODE_10008 = "10008";
   public static final String CODE_10035 = "10035";
   public static final String CODE_10002_ALT = "10002";
   public static final String CODE_10017 = "10017";
   public static final String CODE_10034 = "10034";
   public static final String CODE_10018 = "10018";
   public static final String CODE_10041 = "10041";
   public static final String CODE_10024 = "10024";
   public static final String CODE_10011 = "10011";
   public static final String CODE_10003_ALT = "10003";
   public static final String CODE_10043 = "10043";
   public static final String CODE_10039 = "10039";
   public static final String CODE_10037 = "10037";
   public static final String CODE_10020 = "10020";
   public static final String CODE_10044 = "10044";
   public static final String CODE_10028 = "10028";
   public static final String CODE_10027 = "10027";
   public static final String CODE_10013 = "10013";
   public static final String CODE_10026 = "10026";
   public static final String CODE_10031 = "10031";
   public static final String CODE_10023 = "10023";
   public static final String CODE_10022 = "10022";
   public static final String CODE_10010 = "10010";
   public static final String CODE_10012 = "10012";
   public static final String CODE_10000_ALT = "10000";
   public static final String CODE_10007 = "10007";
   public static final String CODE_10006 = "10006";
   public static final String CODE_10029 = "10029";
   public static final String CODE_10050 = "10050";
   public static final String CODE_10048 = "10048";
   public static final String CODE_10004_ALT = "10004";
   public static final String CODE_10036 = "10036";
   public static final String CODE_10032 = "10032";
   public static final String CODE_10014 = "10014";
   public static final String CODE_10047 = "10047";
   public static final String CODE_10040 = "10040";
   public static final String CODE_10025 = "10025";
   public static final String CODE_10052 = "10052";
   public static final String CODE_10019 = "10019";
   public static final String CODE_10015 = "10015";
   public static final String CODE_10038 = "10038";
   public static final String CODE_10042 = "10042";
   public static final String CODE_10005 = "10005";
   public static final String CODE_10009 = "10009";
   public static final String CODE_10061 = "10061";
   /**
    * Single-digit codes, which neither converter lists; convertStatusCode returns "11" for "1" and
    * convertErrorCode returns "21".
    */
   public static final String CODE_0 = "0";
   public static final String CODE_1 = "1";
   public static final String CODE_2 = "2";
   public static final String CODE_3 = "3";
   public static final String CODE_4 = "4";
   /**
    * "0000" is the only input that convertStatusCode turns into an empty string. convertErrorCode
    * gives it no special case, so it returns "20000", the same string it returns for empty input.
    */
   public static final String CODE_0000 = "0000";
   public static final String CODE_0001 = "0001";
   public static final String CODE_0002 = "0002";
   public static final String CODE_0003 = "0003";
   public static final String CODE_0004 = "0004";
   public static final String CODE_0005 = "0005";
   public static final String CODE_0006 = "0006";
   public static final String CODE_0007 = "0007";
   public static final String CODE_0008 = "0008";
   public static final String CODE_0009 = "0009";
   public static final String CODE_0010 = "0010";
   public static final String CODE_0011 = "0011";

   /**
    * Checks the special inputs in order and returns on the first match, falling back to a "2"
    * prefix, so every non-empty result starts with "2".
    */
   public static String convertErrorCode(String code) {
      String result = code;
      // TextUtils.isEmpty is true for both null and "", so either input yields "20000" and the
      // equalsIgnoreCase calls below never see null.
      if(TextUtils.isEmpty(code)) {
         result = "20000";
      } else if("000000".equalsIgnoreCase(code)) {
         result = "";
      } else if("THIRD_PARTY_SDK_0001".equalsIgnoreCase(code)) {
         result = "20001";
      } else if("THIRD_PARTY_SDK_0002".equalsIgnoreCase(code)) {
         result = "20044";
      } else if("THIRD_PARTY_SDK_0003".equalsIgnoreCase(code)) {
         result = "20045";
      } else {
         // Any other input is prefixed without checks on length or content, for example "0012"
         // becomes "20012" and "10053" becomes "210053".
         result = "2" + code;
      }

      return result;
   }

   /**
    * Compares the input against a fixed list of codes and returns the first mapped value,
    * otherwise a "1"-prefixed copy of the input.
    */
   public static String convertStatusCode(String code) {
      String result;
      // Null and empty input skip the whole chain and return "00000".
      if(!TextUtils.isEmpty(code)) {
         // Matching uses case-sensitive equals, and the listed strings are all distinct, so the
         // order of the branches does not change any result.
         if("0000".equals(code)) {
            result = "";
         } else if("10001".equals(code)) {
            // "10001", "10004", "10010" and "10016" all map to "00001", so a converted value
            // cannot be traced back to a single input code.
            result = "00001";
         } else if("10017".equals(code)) {
            result = "00004";
         } else if("10019".equals(code)) {
            result = "00005";
         } else if("10022".equals(code)) {
            result = "00006";
         } else if("10023".equals(code)) {
            result = "00007";
         } else if("10018".equals(code)) {
            result = "00008";
         } else if("10024".equals(code)) {
            result = "00009";
         } else if("10021".equals(code)) {
            result = "00010";
         } else if("10020".equals(code)) {
            result = "00011";
         } else if("10028".equals(code)) {
            result = "00012";
         } else if("10004".equals(code)) {
            result = "00001";
         } else if("10010".equals(code)) {
            result = "00001";
         } else if("10016".equals(code)) {
            result = "00001";
         } else if("10027".equals(code)) {
            result = "00033";
         } else if("10029".equals(code)) {
            result = "00023";
         } else if("10030".equals(code)) {
            result = "00024";
         } else if("10031".equals(code)) {
            result = "00035";
         } else if("10032".equals(code)) {
            result = "00025";
         } else if("10033".equals(code)) {
            result = "00034";
         } else if("10034".equals(code)) {
            result = "00029";
         } else if("10035".equals(code)) {
            result = "00030";
         } else if("10036".equals(code)) {
            result = "00032";
         } else if("10037".equals(code)) {
            result = "00026";
         } else if("10038".equals(code)) {
            result = "00027";
         } else if("10039".equals(code)) {
            result = "00028";
         } else if("10040".equals(code)) {
            result = "00036";
         } else if("10042".equals(code)) {
            result = "00054";
         } else if("10045".equals(code)) {
            // "10045", "10046" and "10051" are matched here although no constant in this class
            // holds those strings.
            result = "00046";
         } else if("10052".equals(code)) {
            result = "00053";
         } else if("10048".equals(code)) {
            result = "00048";
         } else if("10046".equals(code)) {
            result = "00049";
         } else if("10047".equals(code)) {
            result = "00047";
         } else if("10049".equals(code)) {
            result = "00051";
         } else if("10050".equals(code)) {
            result = "00052";
         } else if("10051".equals(code)) {
            result = "00050";
         } else {
            // Unlisted codes get a "1" prefix, for example "10003" becomes "110003" and "0012"
            // becomes "10012".
            result = "1" + code;
         }
      } else {
         result = "00000";
      }

      return result;
   }
}
