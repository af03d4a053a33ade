package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.recognitionengine.StrictnessLevel;

import java.util.List;

/**
 * 集成化带验证任务处理
 */
class NRRSignatureRecognitionPlugin$SignatureRecognitionTask implements Runnable {
    final NRRSignatureRecognitionPlugin this$0;
    private final List mSpenObjectStrokes;
    private final StrictnessLevel mVerifierStrictLevel;

    NRRSignatureRecognitionPlugin$SignatureRecognitionTask(NRRSignatureRecognitionPlugin plugin, List strokes,
            int level) {
        this.this$0 = plugin;
        mSpenObjectStrokes = strokes;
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
        boolean verifyResult = NRRSignatureRecognitionPlugin.mModel.verify(this.mVerifierStrictLevel,
                this.mSpenObjectStrokes);
        this.this$0.mUiHandler.post(new NRRSignatureRecognitionPlugin$ResultNotifier(this.this$0,
                this.mSpenObjectStrokes, verifyResult));
    }
}
