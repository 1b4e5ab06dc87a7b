/*
 * Stand-in for the emulator core library IavaGameSimuJni (the real renderer/device with its game
 * ROM is not available). It keeps the Java side's contract and runs a toy game instead:
 * - emuRunJni never returns. It idles until state 1 (run). While running, about 60 times a second
 *   it reads getInputData, grows the score, draws an RGB565 picture into the view's buffer and
 *   calls upData, writes a frame of silence through writeAudio and, in a Bluetooth session,
 *   exchanges a 12-byte packet (outputDone / inputDone; 0 from inputDone ends the session).
 * - After PLAY_SECONDS of play it calls gameOver and waits; state 5 (continue) plays on, state 4
 *   (exit) resets the game and stays latched against a following 2 until the next 1.
 * - Cheats and player-two mode only set flags; save and load answer 0; getID answers 1.
 * - Callbacks run with no lock held (gameOver re-enters emuSetStateJni). A newer emuRunJni call
 *   (a new EmuThread) takes over; older loops park for good.
 */
#include <jni.h>
#include <pthread.h>
#include <unistd.h>

#define VIDEO_W 320
#define VIDEO_H 224
#define FPS 60
#define PLAY_SECONDS 20
#define AUDIO_BYTES (44100 / FPS * 4)
#define PACKET 12

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake = PTHREAD_COND_INITIALIZER;

static int state, over, score, cheats, p2, btFlag, generation;
static int framesLeft = PLAY_SECONDS * FPS;
static jobject view, audio, bt, btRecv, btSend;
static unsigned short *video;
static jlong videoSize;
static int viewSerial;

static void clearException(JNIEnv *env)
{
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionDescribe(env);
		(*env)->ExceptionClear(env);
	}
}

static void setRef(JNIEnv *env, jobject *slot, jobject obj)
{
	pthread_mutex_lock(&lock);
	if (*slot)
		(*env)->DeleteGlobalRef(env, *slot);
	*slot = obj ? (*env)->NewGlobalRef(env, obj) : NULL;
	pthread_mutex_unlock(&lock);
}

/* Clears the slot only if it still holds obj: a newer object may have registered since. */
static void dropRef(JNIEnv *env, jobject *slot, jobject obj)
{
	pthread_mutex_lock(&lock);
	if (*slot && (*env)->IsSameObject(env, *slot, obj)) {
		(*env)->DeleteGlobalRef(env, *slot);
		*slot = NULL;
	}
	pthread_mutex_unlock(&lock);
}

static jobject localRef(JNIEnv *env, jobject *slot)
{
	pthread_mutex_lock(&lock);
	jobject obj = *slot ? (*env)->NewLocalRef(env, *slot) : NULL;
	pthread_mutex_unlock(&lock);
	return obj;
}

static jmethodID method(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	return (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, sig);
}

static void draw(unsigned short *px, unsigned frame, int input)
{
	for (int y = 0; y < VIDEO_H; y++)
		for (int x = 0; x < VIDEO_W; x++)
			px[y * VIDEO_W + x] = ((x + frame) & 32) ? 0x001f : (input ? 0xf800 : 0x07e0);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	return JNI_VERSION_1_6;
}

JNIEXPORT jint JNICALL Java_com_evmemex_game_emulator_EmuThread_emuRunJni(JNIEnv *env, jobject thiz)
{
	pthread_mutex_lock(&lock);
	int mine = ++generation;
	pthread_mutex_unlock(&lock);

	jmethodID getInput = method(env, thiz, "getInputData", "()I");
	jmethodID gameOver = method(env, thiz, "gameOver", "()V");
	jbyteArray sound = (*env)->NewByteArray(env, AUDIO_BYTES);
	jobject a = localRef(env, &audio);
	if (a) {
		(*env)->CallVoidMethod(env, a, method(env, a, "startAudio", "(IZ)V"), 44100, JNI_TRUE);
		clearException(env);
		(*env)->DeleteLocalRef(env, a);
	}

	unsigned frame = 0;
	int shownSerial = 0;
	for (;;) {
		pthread_mutex_lock(&lock);
		while (mine != generation || state != 1 || over)
			pthread_cond_wait(&wake, &lock);
		pthread_mutex_unlock(&lock);

		if ((*env)->PushLocalFrame(env, 32) < 0) {
			clearException(env);
			continue;
		}
		int input = (*env)->CallIntMethod(env, thiz, getInput);
		clearException(env);

		pthread_mutex_lock(&lock);
		frame++;
		if (frame % 6 == 0)
			score += input ? 2 : 1;
		int ended = --framesLeft <= 0;
		if (ended)
			over = 1;
		int flag = btFlag;
		jobject v = view ? (*env)->NewLocalRef(env, view) : NULL;
		unsigned short *px = videoSize >= VIDEO_W * VIDEO_H * 2 ? video : NULL;
		int serial = viewSerial;
		jobject b = bt ? (*env)->NewLocalRef(env, bt) : NULL;
		jobject send = btSend ? (*env)->NewLocalRef(env, btSend) : NULL;
		jobject recv = btRecv ? (*env)->NewLocalRef(env, btRecv) : NULL;
		pthread_mutex_unlock(&lock);

		if ((flag == 1 || flag == 2) && b) {
			jbyte packet[PACKET] = { (jbyte) input, (jbyte) (input >> 8), (jbyte) frame };
			(*env)->SetByteArrayRegion(env, send, 0, PACKET, packet);
			(*env)->CallVoidMethod(env, b, method(env, b, "outputDone", "(I)V"), PACKET);
			clearException(env);
			if ((*env)->CallIntMethod(env, b, method(env, b, "inputDone", "()I")) == 0) {
				pthread_mutex_lock(&lock);
				btFlag = 0;
				pthread_mutex_unlock(&lock);
			} else {
				(*env)->GetByteArrayRegion(env, recv, 0, PACKET, packet);
				input |= (packet[0] & 0xff) | (packet[1] & 0xff) << 8;
			}
			clearException(env);
		}

		if (v && px) {
			if (shownSerial != serial) {
				jclass viewClass = (*env)->GetObjectClass(env, v);
				(*env)->CallStaticVoidMethod(env, viewClass,
						(*env)->GetStaticMethodID(env, viewClass, "setVideoMode", "(II)V"), VIDEO_W, VIDEO_H);
				clearException(env);
				shownSerial = serial;
			}
			draw(px, frame, input);
			(*env)->CallVoidMethod(env, v, method(env, v, "upData", "()V"));
			clearException(env);
		}

		a = localRef(env, &audio);
		if (a) {
			(*env)->CallVoidMethod(env, a, method(env, a, "writeAudio", "([BI)V"), sound, AUDIO_BYTES);
			clearException(env);
		}

		if (ended) {
			(*env)->CallVoidMethod(env, thiz, gameOver);
			clearException(env);
		}
		(*env)->PopLocalFrame(env, NULL);
		usleep(1000000 / FPS);
	}
	return 0;
}

JNIEXPORT void JNICALL Java_com_evmemex_game_emulator_EmuThread_emuSetStateJni(JNIEnv *env, jobject thiz, jint s)
{
	pthread_mutex_lock(&lock);
	switch (s) {
	case 1:
		state = 1;
		break;
	case 2:
		if (state != 4)
			state = 2;
		break;
	case 4:
		state = 4;
		over = 0;
		framesLeft = PLAY_SECONDS * FPS;
		score = cheats = p2 = 0;
		break;
	case 5:
		over = 0;
		framesLeft = PLAY_SECONDS * FPS;
		state = 1;
		break;
	}
	pthread_cond_broadcast(&wake);
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_evmemex_game_emulator_EmuThread_emuGetTotalSocre(JNIEnv *env, jobject thiz)
{
	pthread_mutex_lock(&lock);
	int s = score;
	pthread_mutex_unlock(&lock);
	return s;
}

JNIEXPORT jint JNICALL Java_com_evmemex_game_emulator_EmuThread_emuLoadJni(JNIEnv *env, jobject thiz)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_evmemex_game_emulator_EmuThread_emuSaveJni(JNIEnv *env, jobject thiz)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_evmemex_game_emulator_EmuThread_emuP2Start(JNIEnv *env, jobject thiz)
{
	p2 = 1;
}

#define CHEAT(name, bit) \
	JNIEXPORT void JNICALL Java_com_evmemex_game_emulator_EmuThread_emuSet##name(JNIEnv *env, jobject thiz) \
	{ \
		cheats |= 1 << (bit); \
	}
CHEAT(Qcaot, 0)
CHEAT(Qsword, 1)
CHEAT(Qyunc, 2)
CHEAT(Kpig, 3)
CHEAT(Kcaot, 4)
CHEAT(Ksword, 5)
CHEAT(Kyunc, 6)
CHEAT(Hell, 7)
CHEAT(Arrow, 8)

JNIEXPORT void JNICALL Java_com_evmemex_game_emulator_EmuAudio_emuAudioInitJni(JNIEnv *env, jobject thiz)
{
	setRef(env, &audio, thiz);
}

JNIEXPORT void JNICALL Java_com_evmemex_game_emulator_EmuAudio_emuAudioUninitJni(JNIEnv *env, jobject thiz)
{
	dropRef(env, &audio, thiz);
}

JNIEXPORT void JNICALL Java_com_evmemex_game_emulator_EmuView_emuViewInitJni(JNIEnv *env, jobject thiz, jobject buffer)
{
	setRef(env, &view, thiz);
	pthread_mutex_lock(&lock);
	video = (*env)->GetDirectBufferAddress(env, buffer);
	videoSize = video ? (*env)->GetDirectBufferCapacity(env, buffer) : 0;
	viewSerial++;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_evmemex_game_emulator_EmuView_emuViewUninitJni(JNIEnv *env, jobject thiz)
{
	dropRef(env, &view, thiz);
}

JNIEXPORT void JNICALL Java_com_evmemex_game_bt_BTRunIO_BTInitJni(JNIEnv *env, jobject thiz, jbyteArray recv, jbyteArray send)
{
	setRef(env, &btRecv, recv);
	setRef(env, &btSend, send);
	setRef(env, &bt, thiz);
}

JNIEXPORT void JNICALL Java_com_evmemex_game_bt_BTRunIO_BTSetFlagJni(JNIEnv *env, jclass cls, jint flag)
{
	pthread_mutex_lock(&lock);
	btFlag = flag;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_evmemex_game_third_Dianjin_getID(JNIEnv *env, jobject thiz)
{
	return 1;
}
