/*
 * native-lib for DecodeUtil. The key and the prefix are placeholders in the form of DecodeUtil's own
 * fallback: no key works, so DecodeUtil.decrypt hands back its input, and the seed data is stored plain.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_syvemex_learnukrainian_utils_DecodeUtil_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "<AES_KEY>");
}

JNIEXPORT jstring JNICALL
Java_com_syvemex_learnukrainian_utils_DecodeUtil_stringFromJNI2(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "<PREFIX>");
}
