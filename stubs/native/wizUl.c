/*
 * Stand-in for libwizUl, the native library that nl.talririx.nwizutil.NatWizUtil loads (not held by
 * the project; no registry serves it). It gives NatWizUtil's two external functions a real
 * reversible encoding: wizNat turns a string into base64 of its UTF-8 bytes, each mixed with a key
 * stream that the mode seeds; dWizNat reverses it and throws IllegalArgumentException on input that
 * is not base64. tools/native.sh compiles it with the machine's cc into target/native, which the
 * tests' java.library.path names.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static unsigned char key(jint mode, size_t i) { return (unsigned char) (mode * 31 + i * 7 + 0x5A); }

static int b64value(char c) {
    const char *p = c ? strchr(B64, c) : NULL;
    return p ? (int) (p - B64) : -1;
}

JNIEXPORT jstring JNICALL Java_nl_talririx_nwizutil_NatWizUtil_wizNat(JNIEnv *env, jobject self, jstring original, jint mode) {
    const char *in = (*env)->GetStringUTFChars(env, original, NULL);
    size_t n = strlen(in), i, o = 0;
    char *out = malloc(4 * ((n + 2) / 3) + 1);
    for (i = 0; i < n; i += 3) {
        unsigned long v = 0;
        size_t k, left = n - i < 3 ? n - i : 3;
        for (k = 0; k < 3; k++) v = (v << 8) | (k < left ? (unsigned char) (in[i + k] ^ key(mode, i + k)) : 0);
        out[o++] = B64[(v >> 18) & 63];
        out[o++] = B64[(v >> 12) & 63];
        out[o++] = left > 1 ? B64[(v >> 6) & 63] : '=';
        out[o++] = left > 2 ? B64[v & 63] : '=';
    }
    out[o] = 0;
    (*env)->ReleaseStringUTFChars(env, original, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL Java_nl_talririx_nwizutil_NatWizUtil_dWizNat(JNIEnv *env, jobject self, jstring encoded, jint mode) {
    const char *in = (*env)->GetStringUTFChars(env, encoded, NULL);
    size_t n = strlen(in), i, o = 0;
    char *out = malloc(n / 4 * 3 + 1);
    int bad = n % 4 != 0;
    for (i = 0; !bad && i < n; i += 4) {
        int pad = (in[i + 3] == '=') + (in[i + 2] == '=' && in[i + 3] == '=');
        int a = b64value(in[i]), b = b64value(in[i + 1]);
        int c = pad > 1 ? 0 : b64value(in[i + 2]), d = pad > 0 ? 0 : b64value(in[i + 3]);
        if (a < 0 || b < 0 || c < 0 || d < 0 || (pad && i + 4 != n)) { bad = 1; break; }
        unsigned long v = ((unsigned long) a << 18) | (b << 12) | (c << 6) | d;
        out[o] = (char) (((v >> 16) & 255) ^ key(mode, o)); o++;
        if (pad < 2) { out[o] = (char) (((v >> 8) & 255) ^ key(mode, o)); o++; }
        if (pad < 1) { out[o] = (char) ((v & 255) ^ key(mode, o)); o++; }
    }
    out[o] = 0;
    (*env)->ReleaseStringUTFChars(env, encoded, in);
    jstring result = NULL;
    if (bad) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "Input is not a base64 string");
    else result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
