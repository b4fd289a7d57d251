/*
 * Stand-in for the app's native "keys" library (loaded by
 * com.example.videodownloader.tik.utils.Keys). The real library holds hidden values; this one
 * holds none and hands back what the settings of this machine say, so that runs point here:
 *   KEYS_SECRET_KEY  16-byte AES key          KEYS_IV_KEY  16-byte AES IV
 *   KEYS_SECRET_URL  Base64 of the detail URL template ({vid}, {version}, {osver})
 * An unset setting gives "".
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_example_videodownloader_tik_utils_Keys_secretKey(JNIEnv *env, jclass cls) {
    return setting(env, "KEYS_SECRET_KEY");
}

JNIEXPORT jstring JNICALL
Java_com_example_videodownloader_tik_utils_Keys_ivKey(JNIEnv *env, jclass cls) {
    return setting(env, "KEYS_IV_KEY");
}

JNIEXPORT jstring JNICALL
Java_com_example_videodownloader_tik_utils_Keys_secretUrl(JNIEnv *env, jclass cls) {
    return setting(env, "KEYS_SECRET_URL");
}
