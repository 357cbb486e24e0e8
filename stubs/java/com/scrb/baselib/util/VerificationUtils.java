package com.scrb.baselib.util;

/** Stand-in for the app's base library (not served): input checks. */
public class VerificationUtils {
    /** A mainland mobile number: 1, then 3-9, then 9 digits. */
    public static boolean matcherAccount(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
