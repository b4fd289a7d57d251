package com.example.videodownloader.tik.utils;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class ApiRequestBuilder {

    private static final Pattern PATTERN_JSON_DATA = Pattern
            .compile("window\\.__INIT_PROPS__\\s*=\\s*(\\{.+\\})");

    // Each value is a character code multiplied by 999
    public static String decodeChars(int[] nums)
    {
        StringBuilder sb = new StringBuilder();
        // Worked example: 64935 / 999 = 65, which is the character 'A'. Integer division drops any
        // remainder.
        for (int n : nums) sb.append((char)(n / 999));
        return sb.toString();
    }

    public static String randomAlphaNumeric(int length) {
        String AlphaNumericString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "1234567890";

        StringBuilder sb = new StringBuilder(length);
        Random rnd = new Random();
        for (int i = 0; i < length; i++) {
            // Draws uniformly from 36 characters, uppercase A-Z and the digits 0-9, once for each
            // position.
            sb.append(AlphaNumericString.charAt(rnd.nextInt(AlphaNumericString.length())));
        }
        return sb.toString();
    }

    public static String getEmbeddedString()
    {
        int [] CHRS={103896,115884,115884,111888,114885,57942,46953,46953,106893,96903,115884,96903,113886,108891,96903,107892,45954,104895,109890,46953,117882,48951,46953,111888,113886,110889,98901,100899,114885,114885,83916,104895,106893,115884,110889,106893};
        return decodeChars(CHRS);
    }

    public static int randomInt(int min, int max) {
        Random rand = new Random();
        // Both bounds are inclusive: for (300, 500), nextInt(201) returns 0..200, and adding 300
        // gives 300..500.
        int randomNum = rand.nextInt((max + 1 - min)) + min;

        return randomNum;
    }

    // Returns the request URL followed by the user agent
    public static List<String> buildApiRequest(String videoId) {
        int build = randomInt(300,500);
        List<String> list = new ArrayList<>();

        String url = "";
        try
        {
            // The native secretUrl() string is Base64-decoded as UTF-8. Its {vid}, {version} and
            // {osver} placeholders are then filled in. If decoding throws, url stays "", and that
            // value is still returned at index 0.
            byte[] decodedBytes = Base64.decode(Keys.secretUrl(), Base64.DEFAULT);
            url = new String(decodedBytes, "UTF-8");
            url = url.replace("{vid}", videoId);
            url = url.replace("{version}", "" + build);
            url = url.replace("{osver}", "6.0.0");

        }
        catch (Exception ex)
        {

        }

        String mobile_ua = "com.zhiliaoapp.musically/2018092101 (Linux; U; Android {osver}; en_US; SM-J7{osver}; Build/{build}; Cronet/58.0.2991.0)";

        // String.replace substitutes every occurrence, so both {osver} slots become "6.0.0".
        // {build} becomes six random characters, which differ on each call.
        mobile_ua = mobile_ua.replace("{build}", randomAlphaNumeric(6));
        mobile_ua = mobile_ua.replace("{osver}", "6.0.0");

        list.add(url);
        list.add(mobile_ua);
        return list;
    }
}
