package com.scrb.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scrb.baselib.entity.SportNote;
import com.scrb.baselib.entity.User;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app's base library (not served): the app's stored state, in SharedPreferences. */
public class SpUtils {
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("ksport", Context.MODE_PRIVATE);
    }

    public static boolean getFirst(Context context) {
        return sp(context).getBoolean("first", true);
    }

    public static void saveIsFirst(boolean first, Context context) {
        sp(context).edit().putBoolean("first", first).apply();
    }

    public static boolean getLoginState(Context context) {
        return sp(context).getBoolean("login", false);
    }

    public static void saveLoginState(boolean login, Context context) {
        sp(context).edit().putBoolean("login", login).apply();
    }

    public static void savePhone(String phone, Context context) {
        sp(context).edit().putString("phone", phone).apply();
    }

    public static String getPhone(Context context) {
        return sp(context).getString("phone", "");
    }

    /** null removes the stored user. */
    public static void saveUserInfo(Context context, User user) {
        sp(context).edit().putString("user", user == null ? null : GSON.toJson(user)).apply();
    }

    public static User getUserInfo(Context context) {
        return GSON.fromJson(sp(context).getString("user", null), User.class);
    }

    /** The name the account shows: the user's nick name, else the phone it logged in with. */
    public static void saveAccount(Context context, User user) {
        String name = TextUtils.isEmpty(user.nickName) ? getPhone(context) : user.nickName;
        sp(context).edit().putString("userName", name).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString("userName", "");
    }

    /** Adds a game to the end of the saved list. */
    public static void saveScore(Context context, SportNote note) {
        List<SportNote> scores = getScore(context);
        scores.add(note);
        sp(context).edit().putString("scores", GSON.toJson(scores)).apply();
    }

    public static List<SportNote> getScore(Context context) {
        List<SportNote> scores = GSON.fromJson(sp(context).getString("scores", "[]"),
                new TypeToken<List<SportNote>>() { }.getType());
        return new ArrayList<>(scores);
    }
}
