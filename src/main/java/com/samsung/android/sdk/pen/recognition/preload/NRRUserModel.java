/*
 * Keeps one user's signature model. It trains the model from registered strokes until the minimum
 * count is reached, checks later strokes against it, and saves it as text to signatures/model.dat
 * under the given parent directory. The constructor tries to load that file; mState moves from
 * EMPTY to LOADED_FROM_FILE or TRAINED_FROM_USER_INPUT and returns to EMPTY on drop. The public
 * instance methods are synchronized, so verification on one thread and registration on another
 * take turns. Every accepted verification replaces the model with the verifier's copy and saves it
 * again.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.aa;
import com.samsung.recognitionengine.SimplicityLevel;
import com.samsung.recognitionengine.af;
import com.samsung.recognitionengine.ah;
import com.samsung.recognitionengine.ai;
import com.samsung.recognitionengine.Verifier;
import com.samsung.recognitionengine.StrictnessLevel;
import com.samsung.recognitionengine.i;
import com.samsung.recognitionengine.u;
import com.samsung.recognitionengine.x;
import com.samsung.recognitionengine.y;
import com.samsung.recognitionengine.z;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * 
 * 用户认证模块
 * 
 * */

@SuppressLint("DefaultLocale")
class NRRUserModel {

    // States enum.
    public static final int EMPTY = 0;
    public static final int LOADED_FROM_FILE = 1;
    public static final int TRAINED_FROM_USER_INPUT = 2;

    private final static String LOG_TAG = NRRUserModel.class.getSimpleName();
    private final static String FILES_DIR = "signatures";
    private final static String MODEL_FILE = "model.dat";

    private final String mDirPath;
    private final String mModelFileName;

    private af mModel;
    private z mTrainer;
    private Verifier mVerifier;

    private int mState = EMPTY;

    /**
     * Constructor
     * 
     * @param dirParent 认证数据文件的父目录
     */
    public NRRUserModel(String dirParent) {
        // dir path
        mDirPath = dirParent + File.separator + FILES_DIR;
        // model file name
        mModelFileName = mDirPath + File.separator + MODEL_FILE;
        // 如果认证数据, 去得到 model data from files.
        // 否则来自用户
        if (loadModelFromFile()) {
            // A failed load leaves mState EMPTY even if mModel was assigned during the attempt, so
            // addSignature trains from scratch and verify refuses to run.
            mState = LOADED_FROM_FILE;
        }
    }

    /**
     * 辅助关闭流函数
     * 
     * @param stream 流
     * @param description 错误后的描述串
     * */
    private void close(Closeable stream, String description) {
        // Accepts null, so the finally blocks can close streams that were never opened; close
        // failures are only logged.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.w(LOG_TAG, description, e);
            }
        }
    }

    /**
     * Converts from the Samsung Stroke structure to the RecognitionEngine structure.
     * 
     * @param spenObjectStrokes the strokes to convert
     * @return The converted signature
     */
    public static u convertSpenObjectStrokesToSignature(List spenObjectStrokes) {
        u res = new u();
        // Starts at the minimum int so the first kept point always sets it. It is shared across
        // all strokes, so timestamps stay non-decreasing over the whole signature and not just
        // within one stroke.
        int lastTimestamp = Integer.MIN_VALUE;
        for (int i = 0; i < spenObjectStrokes.size(); ++i) {
            SpenObjectStroke currentStroke = (SpenObjectStroke) spenObjectStrokes.get(i);
            PointF[] currentPoints = currentStroke.getPoints();
            // A stroke missing any per-point array, or with any array length different from the
            // point count, is skipped whole, never converted in part.
            if (currentPoints == null) {
                // Failed to get point array.
                continue;
            }
            int nPoint = currentStroke.getPoints().length;
            float[] currentPressures = currentStroke.getPressures();
            if (currentPressures == null || nPoint != currentPressures.length) {
                // Failed to get pressure array.
                continue;
            }
            int[] currentTimeStamps = currentStroke.getTimeStamps();
            if (currentTimeStamps == null || nPoint != currentTimeStamps.length) {
                // Failed to get timeStamp array.
                continue;
            }
            float[] currentOrientations = currentStroke.getOrientations();
            if (currentOrientations == null || nPoint != currentOrientations.length) {
                // Failed to get orientation array.
                continue;
            }
            float[] currentTilts = currentStroke.getTilts();
            if (currentTilts == null || nPoint != currentTilts.length) {
                // Failed to get tilt array.
                continue;
            }

            // If we got here, then we have succeeded to convert the entire stroke.
            x convertedStroke = new x();

            for (int j = 0; j < nPoint; ++j) {
                y tp = new y();
                tp.a(new i(currentPoints[j].x, currentPoints[j].y));
                tp.a(currentPressures[j]);
                tp.c(currentOrientations[j]);
                tp.b(currentTilts[j]);

                final int newTimestamp = currentTimeStamps[j];

                // The first point of each stroke is always kept, even after a long pause between
                // strokes. A later point is dropped when its timestamp is more than 10000 away
                // from the last kept one. For example, with a last timestamp of 5000, a point at
                // 16000 is dropped, and a point at 4000 is kept but stored as 5000. The j == 0
                // check is evaluated first, so the subtraction from Integer.MIN_VALUE on the very
                // first point never runs.
                if (j == 0 || Math.abs(newTimestamp - lastTimestamp) <= 10000) {
                    if (newTimestamp < lastTimestamp) {
                        // Keep time stamps non-decreasing.
                        tp.a((double) lastTimestamp);
                    } else {
                        tp.a((double) newTimestamp);
                        lastTimestamp = newTimestamp;
                    }
                    convertedStroke.a(tp);
                }
            }
            res.a(convertedStroke);
        }
        return res;
    }

    /**
     * b(true) runs outside the try, so only the two later settings can fail without stopping
     * trainer creation.
     */
    private void createTrainer() {
        mTrainer = new z();
        mTrainer.b(true);
        // configure the trainer and set simplicity level
        try {
            mTrainer.a(true);
            mTrainer.a(SimplicityLevel.SimplicityLevel_Medium);
        } catch (Exception e) {
            // nothing we just continue work with default
        }
    }

    /**
     * Removes a file if exists.
     */
    private void dropFile(String fileName) {
        final File file = new File(fileName);
        if (file.exists()) {
            // The result of delete is ignored; a file that stays on disk would be loaded again the
            // next time a model is constructed.
            file.delete();
        }
    }

    /**
     * Returns the minimum number of signatures required to train a decent model.
     */
    public static int getMinimumRequiredCount() {
        // addSignature builds the model once the trainer's count reaches this value; the plugin
        // also uses 3 as its cap on stored signatures.
        return 3;
    }

    /**
     * Returns the model held by the verifier if available, otherwise the current model.
     */
    private af getModel() {
        // UnsatisfiedLinkError is caught so a native library without Verifier.getModel falls back
        // to mModel instead of crashing the count query.
        try {
            if (mVerifier != null) {
                return mVerifier.getModel();
            }
        } catch (UnsatisfiedLinkError e) {
            Log.w(LOG_TAG, "Can not resolve native method getModel() in com.samsung.recognitionengine.Verifier. "
                    + "May be you are using old native library.", e);
        }
        return mModel;
    }

    /**
     * Load the model from a file.
     * 
     * @return @c true if load operation finished successfully @c false - otherwise.
     */
    private boolean loadModelFromFile() {
        FileInputStream fis = null;
        BufferedReader buffereReader = null;
        try {
            fis = new FileInputStream(mModelFileName);
            buffereReader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder modelContent = new StringBuilder();

            while (true) {
                String line = buffereReader.readLine();
                if (line == null) {
                    // End of file reached - success.
                    break;
                }
                // A newline is appended after every line, so the parsed text always ends with one
                // even if the file did not.
                modelContent.append(line);
                modelContent.append('\n');
            }
            String modelContentString = modelContent.toString();
            mModel = af.a(new ah(modelContentString));
            // A null result or a false b() counts as a failed load, and then no verifier is
            // created.
            if (mModel == null || !mModel.b()) {
                return false;
            }
            mVerifier = new Verifier(mModel);
            return true;
        } catch (Exception e) {
            Log.w(LOG_TAG, "Failed to read model from file " + mModelFileName + "!", e);
            return false;

        } finally {
            close(fis, "Failed to input stream!");
            close(buffereReader, "Failed to close reader!");
        }
    }

    /**
     * Save current model to file
     * 
     * @return @c true if given path to the model created and model has been saved successfully @c false if path to model
     *         creation failed or model file saving operation failed
     */
    private boolean saveModelToFile() {
        final File dirFile = new File(mDirPath);
        // mkdirs returns false when the directory already exists, so isDirectory separates that
        // case from a real failure to create it.
        if (!dirFile.mkdirs() && !dirFile.isDirectory()) {
            Log.w(LOG_TAG, "Failed to create directory " + mDirPath);
            return false;
        } else {
            FileOutputStream fos = null;
            BufferedWriter writer = null;
            try {
                final ai modelWriter = new ai();
                // The file is opened only after mModel.a(modelWriter) succeeds, so if that call
                // fails the previous model.dat is left as it was.
                if (mModel.a(modelWriter)) {
                    fos = new FileOutputStream(mModelFileName);
                    writer = new BufferedWriter(new OutputStreamWriter(fos));
                    writer.write(modelWriter.b());
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                Log.w(LOG_TAG, "Can not open file " + mModelFileName + "!", e);
                return false;

            } finally {
                // close the writer first so that buffered data is flushed to the stream
                close(writer, "Failed to close writer!");
                close(fos, "Failed to close output streem!");
            }
        }
    }

    /**
     * Attempts to retrain and update the model.
     * 
     * @param spenObjectStrokes the strokes to add to the TRAIN.
     * @return @c true if the given SpenObjectStroke has been added to train model @c false - otherwise
     */
    public synchronized boolean addSignature(List spenObjectStrokes) {
        boolean result = false;
        if (spenObjectStrokes != null) {
            // 已经加载了模型时, 进行验证而不重新训练.
            if (mState == LOADED_FROM_FILE) {
                result = verify(StrictnessLevel.StrictnessLevel_High, spenObjectStrokes);
            } else {
                if (mTrainer == null) {
                    createTrainer();
                }

                // convert and add trainer stroke
                u signature = convertSpenObjectStrokesToSignature(spenObjectStrokes);
                aa trainingResultCode = mTrainer.a(signature);
                if (trainingResultCode == aa.RES_OK) {
                    result = true;
                    // Build the model once the minimum number of signatures has been added.
                    if (mTrainer.d() >= NRRUserModel.getMinimumRequiredCount()) {
                        mModel = mTrainer.e();
                        // If the built model is null or fails b(), result stays true but mState
                        // does not change, so verify keeps returning false. saveModelToFile's
                        // result is ignored.
                        if (mModel != null && mModel.b()) {
                            // Swtich to 用户训练模型 status.
                            mState = TRAINED_FROM_USER_INPUT;
                            // 在任何进一步的验证中使用该模型 requests.
                            mVerifier = new Verifier(mModel);
                            // persist the 模型 to a file.
                            saveModelToFile();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Drops all the registered signatures.
     */
    public synchronized void drop() {
        // Clears the model, trainer and verifier together with the file, so the next addSignature
        // creates a new trainer and starts from zero.
        mModel = null;
        mTrainer = null;
        mVerifier = null;
        mState = EMPTY;
        dropFile(mModelFileName);
    }

    /**
     * Returns the current number of signatures registered within this model.
     */
    public synchronized int getSignaturesNumber() {
        af model = getModel();
        // Takes the count from the verifier's model or the current model when one exists,
        // otherwise from the trainer, and returns 0 after drop or before any registration.
        return model != null ? (int) model.c() : mTrainer != null ? (int) mTrainer.d() : 0;
    }

    /**
     * Returns the current state of the model
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * Check the provided stroke against the "true" signature.
     * 
     * @param strictLevel the strictness, or tolerance level, of the recognition.
     * @param SpenObjects the user input strokes to process.
     */
    public synchronized boolean verify(StrictnessLevel strictLevel, List SpenObjects) {
        // Runs only after a load or a completed training; an EMPTY model always fails
        // verification.
        if (mState != EMPTY && mModel.b()) {
            // Create a fresh verifier from the current model for each verification.
            Verifier verifier = new Verifier(mModel);
            verifier.a(strictLevel);
            verifier.a(true);

            u signature = convertSpenObjectStrokesToSignature(SpenObjects);
            if (verifier.a(signature)) {
                // On a match the verifier's model replaces mModel and is saved, so every accepted
                // verification rewrites model.dat; a failed match leaves the model and the file
                // unchanged.
                mModel = verifier.getModel();
                mVerifier = new Verifier(mModel);
                saveModelToFile();
                return true;
            }
        }
        return false;
    }
}
