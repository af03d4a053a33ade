/*
 * Connects the signature plugin interface to one NRRUserModel held in a static field and shared by
 * every plugin instance. onLoad runs the native setup, creates a single-thread executor and, once
 * per process, the model under the app's files directory. register trains or checks the model on
 * the calling thread. request queues a SignatureRecognitionTask that verifies on the executor
 * thread and posts a notifier with the boolean result to the main looper. onLoad must run before
 * register or request, and after onUnload both throw IllegalStateException because the executor is
 * gone.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.sdk.pen.plugin.interfaces.SpenSignatureVerificationInterface;
import com.samsung.recognitionengine.StrictnessLevel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NRRSignatureRecognitionPlugin implements SpenSignatureVerificationInterface {
    private final static String LOG_TAG = NRRSignatureRecognitionPlugin.class.getSimpleName();
    SpenSignatureVerificationInterface.ResultListener mListener;
    final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so all plugin instances share one model, and volatile, so the executor thread in
     * run() sees the assignment made by onLoad on another thread.
     */
    static volatile NRRUserModel mModel = null;
    private ExecutorService mExecutor;
    public static final int VERIFICATION_STRICTNESS_LOW = 1;
    public static final int VERIFICATION_STRICTNESS_MEDIUM = 2;
    public static final int VERIFICATION_STRICTNESS_HIGH = 3;
    public static final String VERIFICATION_LEVEL_KEY = "VerificationLevel";
    /**
     * When getRegisteredCount reaches this cap, register wipes every stored signature before
     * adding the new one. It equals NRRUserModel.getMinimumRequiredCount().
     */
    private static final int m_nMaxNumRegistration = 3;

    /**
     * Kept on the internal 1..3 scale; the bundle exchanged through getProperty and setProperty
     * uses 0..2.
     */
    private int mStrictLevel = VERIFICATION_STRICTNESS_HIGH;

    @Override
    public int getMinimumRequiredCount() {
        return NRRUserModel.getMinimumRequiredCount();
    }

    @Override
    public long getNativeHandle() {
        return 0;
    }

    @Override
    public String getPrivateKeyHint() {
        return null;
    }

    @Override
    public void getProperty(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        String key;

        // 設置 VERIFICATION_LEVEL_KEY
        key = VERIFICATION_LEVEL_KEY;
        // Converts the internal level to the bundle scale by subtracting one, and reports any
        // unexpected value as 2. For example, a stored 2 (MEDIUM) is written to the bundle as 1.
        switch (mStrictLevel) {
            case VERIFICATION_STRICTNESS_LOW:
                bundle.putInt(key, 0);
                break;
            case VERIFICATION_STRICTNESS_MEDIUM:
                bundle.putInt(key, 1);
                break;
            case VERIFICATION_STRICTNESS_HIGH:
                bundle.putInt(key, 2);
                break;
            default:
                bundle.putInt(key, 2);
                break;
        }
    }

    @Override
    public int getRegisteredCount() {
        // Reads the shared model directly, so it depends on onLoad having created it.
        return mModel.getSignaturesNumber();
    }

    @Override
    public void onLoad(Context context) {
        Log.d(LOG_TAG, "onLoad");
        NRRNativeInit.initialize();
        mExecutor = Executors.newSingleThreadExecutor();

        // Only the first onLoad in the process builds the model, so its files directory comes from
        // the first context; later loads and new instances reuse it.
        if (mModel == null) {
            final String fileDir = context.getFilesDir().getAbsolutePath();
            mModel = new NRRUserModel(fileDir);
        }
    }

    @Override
    public void onUnload() {
        Log.d(LOG_TAG, "onUnload");
        // shutdownNow interrupts a running verification and discards queued ones, so those
        // requests never post a result.
        mExecutor.shutdownNow();
        mExecutor = null;
    }

    @Override
    public void register(List stroke) {
        Log.d(LOG_TAG, "register");
        if (mModel == null || mExecutor == null) {
            throw new IllegalStateException("Signature Engine is not Opened!");
        }
        if (stroke == null) {
            throw new NullPointerException("stroke is null");
        }
        // With three signatures stored, drop() clears the model and deletes its file, so the
        // fourth call starts over from an empty model instead of adding a fourth signature.
        if(getRegisteredCount() >= m_nMaxNumRegistration){
            mModel.drop();
        }
        // addSignature returns false when the trainer rejects the strokes or, for a model loaded
        // from file, when they fail High-strictness verification.
        if (!mModel.addSignature(stroke)) {
            throw new IllegalArgumentException("Fail to register the signature!");
        }
    }

    @Override
    public void request(List stroke) {
        Log.d(LOG_TAG, "request");
        if (mModel == null || mExecutor == null) {
            throw new IllegalStateException("Signature Engine is not Opened!");
        }
        if (stroke == null) {
            throw new NullPointerException("stroke is null");
        }
        // Unlike register, an empty stroke list is rejected here before anything is queued.
        if (stroke.isEmpty()) {
            throw new IllegalArgumentException("stroke is empty");
        }
        // The current strictness is captured when the task is created, so a later setProperty does
        // not affect requests already queued.
        mExecutor.execute(new SignatureRecognitionTask(this, stroke, mStrictLevel));
    }

    @Override
    public void setProperty(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(VERIFICATION_LEVEL_KEY)) {
            // Change property.
            int level = bundle.getInt(VERIFICATION_LEVEL_KEY);
            // Maps bundle values 0, 1 and 2 back to 1, 2 and 3; any other value, such as 7,
            // becomes HIGH. A bundle without the key leaves the level unchanged.
            switch (level) {
                case 0:
                    mStrictLevel = VERIFICATION_STRICTNESS_LOW;
                    break;
                case 1:
                    mStrictLevel = VERIFICATION_STRICTNESS_MEDIUM;
                    break;
                case 2:
                    mStrictLevel = VERIFICATION_STRICTNESS_HIGH;
                    break;
                default:
                    mStrictLevel = VERIFICATION_STRICTNESS_HIGH;
                    break;
            }
            Log.d(LOG_TAG, "setProperty: Strictness level set to " + mStrictLevel);
        }
    }

    @Override
    public void setResultListener(SpenSignatureVerificationInterface.ResultListener listener) {
        mListener = listener;
    }

    @Override
    public boolean unlock(String s) {
        return true;
    }

    @Override
    public void unregisterAll() {
        Log.d(LOG_TAG, "unregisterAll()");
        // drop() also deletes the saved model file, so the cleared state survives a restart.
        mModel.drop();
    }

    /**
     * 集成化带验证任务处理
     */
    static class SignatureRecognitionTask implements Runnable {
        final NRRSignatureRecognitionPlugin mPlugin;
        private final List mSpenObjectStrokes;
        private final StrictnessLevel mVerifierStrictLevel;

        SignatureRecognitionTask(NRRSignatureRecognitionPlugin plugin, List strokes,
                int level) {
            this.mPlugin = plugin;
            mSpenObjectStrokes = strokes;
            // Translates the plugin's 1..3 level into the engine's StrictnessLevel; unknown values
            // fall back to High, as in setProperty.
            switch (level) {
                case NRRSignatureRecognitionPlugin.VERIFICATION_STRICTNESS_LOW:
                    mVerifierStrictLevel = StrictnessLevel.StrictnessLevel_Low;
                    return;
                case NRRSignatureRecognitionPlugin.VERIFICATION_STRICTNESS_MEDIUM:
                    mVerifierStrictLevel = StrictnessLevel.StrictnessLevel_Medium;
                    return;
                case NRRSignatureRecognitionPlugin.VERIFICATION_STRICTNESS_HIGH:
                    mVerifierStrictLevel = StrictnessLevel.StrictnessLevel_High;
                    return;
                default:
                    mVerifierStrictLevel = StrictnessLevel.StrictnessLevel_High;
                    return;
            }
        }

        public void run() {
            // Runs on the executor thread. verify is synchronized on the model, so it takes turns
            // with register calls made on other threads, and a pass also updates and saves the
            // model.
            boolean verifyResult = NRRSignatureRecognitionPlugin.mModel.verify(this.mVerifierStrictLevel,
                    this.mSpenObjectStrokes);
            // The notifier is posted to the main looper, so it runs on the main thread and never
            // on the executor thread.
            this.mPlugin.mUiHandler.post(new NRRSignatureRecognitionPlugin$ResultNotifier(this.mPlugin,
                    this.mSpenObjectStrokes, verifyResult));
        }
    }
}
