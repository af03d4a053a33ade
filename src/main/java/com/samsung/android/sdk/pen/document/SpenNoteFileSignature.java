/*
 * Locks and unlocks a note file with a handwritten signature, using a native recognition engine
 * and native file routines. Pen strokes are converted into engine Stroke and TouchPoint objects
 * and registered until the engine holds at least three samples; lock then writes the engine's
 * model string into the file. unlock reads that model back, verifies new strokes against it and
 * only then asks native code to remove the lock. The native library is loaded once per process,
 * and the constructor and the static entry points check that load. Native failures are mapped to
 * Java exceptions by SpenError code.
 */
package com.samsung.android.sdk.pen.document;

import android.content.Context;
import android.graphics.PointF;

import com.samsung.android.sdk.pen.Spen;
import com.samsung.android.sdk.pen.util.SpenError;
import com.samsung.recognitionengine.Signature;
import com.samsung.recognitionengine.SignatureEngine;
import com.samsung.recognitionengine.Stroke;
import com.samsung.recognitionengine.TouchPoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpenNoteFileSignature {
    /**
     * Set after the first successful load, so later calls return true without loading again.
     */
    private static boolean flagLoadLibrary = false;
    private static final String SIGNATURE_LIBRARY_NAME = "SPenNRR";
    /**
     * The minimum number of registered samples lock requires; once this count is reached, register
     * also accepts a call that leaves the count unchanged.
     */
    private static final int SIGNATURE_REGISTRATION_MAX = 3;
    private Context mContext = null;
    /**
     * Tracks whether registration has been started on this engine; the first register call runs
     * resetRegister so a new instance begins with a fresh registration.
     */
    private boolean mInitFlag = false;
    private SignatureEngine mEngine = null;
    private String mFilePath = null;

    private SpenNoteFileSignature() {
    }

    /**
     * Null arguments are rejected before the library is loaded, and a failed load raises
     * IllegalStateException, so a constructed instance always has an engine.
     */
    public SpenNoteFileSignature(Context context, String filePath) {
        if (context == null || filePath == null) {
            throw new IllegalArgumentException("context or filePath is null");
        } else if (!loadSignatureLibrary()) {
            throw new IllegalStateException("Signature Engine library is not loaded.");
        } else {
            this.mEngine = new SignatureEngine();
            this.mContext = context;
            this.mFilePath = filePath;
        }
    }

    /**
     * First tries a library file at a fixed path in the directory of the package named by
     * Spen.getSpenPackageName(). If that file is missing or fails to load, the error is printed
     * and System.loadLibrary searches the default paths. Only a failure there returns false.
     */
    private static boolean loadSignatureLibrary() {
        if (!flagLoadLibrary) {
            String externalLibPath = "/data/data/" + Spen.getSpenPackageName() + "/lib/lib" + SIGNATURE_LIBRARY_NAME + ".so";
            if (new File(externalLibPath).exists()) {
                try {
                    System.load(externalLibPath);
                    flagLoadLibrary = true;
                    return true;
                } catch (Exception | UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
            }
            try {
                System.loadLibrary(SIGNATURE_LIBRARY_NAME);
                flagLoadLibrary = true;
            } catch (Exception | UnsatisfiedLinkError e2) {
                e2.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the converted strokes into one Signature in the order they were given.
     */
    private static Signature convertSpenObjectStrokesToSignature(List spenObjectStrokes) {
        Signature result = new Signature();
        for (Stroke stroke : (List<Stroke>) convertSpenObjectStrokesToTouchPoints(spenObjectStrokes)) {
            result.add(stroke);
        }
        return result;
    }

    /**
     * Turns each stroke into an engine Stroke with one TouchPoint per sample, carrying position,
     * pressure, orientation, tilt and timestamp. Any non-stroke object, or a stroke without
     * orientation or tilt data, aborts with IllegalArgumentException. lastTimestamp carries across
     * strokes, so a stroke's points are compared with the last accepted point, which may belong to
     * the previous stroke.
     */
    private static List convertSpenObjectStrokesToTouchPoints(List spenObjectStrokes) {
        int lastTimestamp = Integer.MIN_VALUE;
        List result = new ArrayList(spenObjectStrokes.size());
        for (SpenObjectBase object : (List<SpenObjectBase>) spenObjectStrokes) {
            if (object.getType() == 1) {
                SpenObjectStroke stroke = (SpenObjectStroke) object;
                int len = stroke.getPoints().length;
                Stroke touchStroke = new Stroke();
                PointF[] points = stroke.getPoints();
                float[] pressures = stroke.getPressures();
                int[] timestamps = stroke.getTimeStamps();
                float[] orientations = stroke.getOrientations();
                float[] tilts = stroke.getTilts();
                if (orientations == null || tilts == null) {
                    throw new IllegalArgumentException("The informations for this stroke is not enough.");
                }
                int i = 0;
                while (i < len) {
                    TouchPoint point = new TouchPoint();
                    point.setPoint(new com.samsung.recognitionengine.PointF(points[i].x, points[i].y));
                    point.setPressure(pressures[i]);
                    point.setOrientation(orientations[i]);
                    point.setTilt(tilts[i]);
                    int timestamp = timestamps[i];
                    // Points jumping more than a second are dropped; timestamps never go backwards.
                    if (i == 0 || ((long) Math.abs(timestamp - lastTimestamp)) <= 1000) {
                        if (timestamp < lastTimestamp) {
                            point.setTimestamp((double) lastTimestamp);
                        } else {
                            point.setTimestamp((double) timestamp);
                            lastTimestamp = timestamp;
                        }
                        touchStroke.add(point);
                    }
                    i++;
                }
                result.add(touchStroke);
            } else {
                throw new IllegalArgumentException("An object which is not an SpenObjectStroke is included");
            }
        }
        return result;
    }

    public int getRegisteredCount() {
        return this.mEngine.getRegisteredCount();
    }

    /**
     * Adds one signature sample. It succeeds only if the engine accepts the sample and either
     * grows its registered count or is already at three; otherwise it throws
     * IllegalArgumentException. The lazy resetRegister runs before the null check, so even a null
     * first call starts registration.
     */
    public void register(ArrayList signature) {
        if (!this.mInitFlag) {
            resetRegister();
        }
        if (signature == null) {
            throw new IllegalArgumentException("signature is null");
        }
        int prevRegCount = this.mEngine.getRegisteredCount();
        if (this.mEngine.register(convertSpenObjectStrokesToSignature(signature))) {
            int curRegCount = this.mEngine.getRegisteredCount();
            if (prevRegCount != curRegCount || curRegCount >= SIGNATURE_REGISTRATION_MAX) {
                return;
            }
            throw new IllegalArgumentException("fail to register the signature");
        }
        throw new IllegalArgumentException("fail to register the signature");
    }

    /**
     * Starts a new registration on the engine and marks it started, so register does not start
     * another.
     */
    public void resetRegister() {
        this.mEngine.startRegistration();
        this.mInitFlag = true;
    }

    /**
     * Needs at least three registered samples, then passes the engine's model string to native
     * code along with the app's files directory. Error 11 becomes IOException and error 13
     * SpenUnsupportedTypeException; other codes go to SpenError.ThrowUncheckedException.
     */
    public void lock() throws SpenUnsupportedTypeException, IOException {
        if (this.mEngine.getRegisteredCount() < SIGNATURE_REGISTRATION_MAX) {
            throw new IllegalStateException("Registered signatures are not enough.");
        }
        String signatureData = this.mEngine.getModel();
        if (!NoteFileSignature_lock(this.mContext.getFilesDir().getAbsolutePath(), this.mFilePath, signatureData)) {
            switch (SpenError.getError()) {
                case 11:
                    throw new IOException();
                case 13:
                    throw new SpenUnsupportedTypeException("E_UNSUPPORTED_TYPE : [" + this.mFilePath + "] does not correspond to the SPD file format");
                default:
                    SpenError.ThrowUncheckedException(SpenError.getError());
                    return;
            }
        }
    }

    /**
     * Reads the stored model from the file. A null result means error 11 or 13, or otherwise that
     * the file has no signature lock. The new strokes are verified in Java against the model
     * before native unlock runs, and both a failed verify and native error 17 produce the
     * wrong-signature exception.
     */
    public void unlock(ArrayList signature) throws SpenUnsupportedTypeException, IOException {
        if (signature == null) {
            throw new IllegalArgumentException("signature is null");
        }
        String path = this.mContext.getFilesDir().getAbsolutePath();
        String signatureData = NoteFileSignature_getSignatureData(path, this.mFilePath);
        if (signatureData == null) {
            switch (SpenError.getError()) {
                case 11:
                    throw new IOException();
                case 13:
                    throw new SpenUnsupportedTypeException("E_UNSUPPORTED_TYPE : [" + this.mFilePath + "] does not correspond to the SPD file format");
                default:
                    throw new SpenInvalidPasswordException("E_INVALID_PASSWORD : the file isn't locked by signature.");
            }
        } else if (this.mEngine.verify(signatureData, convertSpenObjectStrokesToSignature(signature))) {
            if (!NoteFileSignature_unlock(path, this.mFilePath, signatureData)) {
                switch (SpenError.getError()) {
                    case 11:
                        throw new IOException();
                    case 13:
                        throw new SpenUnsupportedTypeException("E_UNSUPPORTED_TYPE : [" + this.mFilePath + "] does not correspond to the SPD file format");
                    case 17:
                        throw new SpenInvalidPasswordException("E_INVALID_PASSWORD : the signature is wrong");
                    default:
                        SpenError.ThrowUncheckedException(SpenError.getError());
                        return;
                }
            }
        } else {
            throw new SpenInvalidPasswordException("E_INVALID_PASSWORD : the signature is wrong");
        }
    }

    /**
     * Verification only: it uses a fresh engine, needs no registration and leaves the file
     * unchanged. On a match it returns the stored model string, and it maps errors the same way
     * unlock does.
     */
    static String verifySignature(Context context, String filePath, ArrayList signature) throws SpenUnsupportedTypeException, IOException {
        if (!loadSignatureLibrary()) {
            throw new IllegalStateException("Signature Engine library is not loaded.");
        } else if (signature == null) {
            throw new IllegalArgumentException("signature is null");
        } else {
            String signatureData = NoteFileSignature_getSignatureData(context.getFilesDir().getAbsolutePath(), filePath);
            if (signatureData == null) {
                switch (SpenError.getError()) {
                    case 11:
                        throw new IOException();
                    case 13:
                        throw new SpenUnsupportedTypeException("E_UNSUPPORTED_TYPE : [" + filePath + "] does not correspond to the SPD file format");
                    default:
                        throw new SpenInvalidPasswordException("E_INVALID_PASSWORD : the file isn't locked by signature.");
                }
            } else if (new SignatureEngine().verify(signatureData, convertSpenObjectStrokesToSignature(signature))) {
                return signatureData;
            } else {
                throw new SpenInvalidPasswordException("E_INVALID_PASSWORD : the signature is wrong");
            }
        }
    }

    /**
     * Asks native code whether the file carries a signature lock, after loading the library; a
     * failed load raises IllegalStateException.
     */
    public static boolean isLocked(String filePath) {
        if (loadSignatureLibrary()) {
            return NoteFileSignature_isLocked(filePath);
        }
        throw new IllegalStateException("Signature Engine library is not loaded.");
    }

    private static native String NoteFileSignature_getSignatureData(String filesDirPath, String filePath);

    private static native boolean NoteFileSignature_isLocked(String filePath);

    private static native boolean NoteFileSignature_lock(String filesDirPath, String filePath, String signatureData);

    private static native boolean NoteFileSignature_unlock(String filesDirPath, String filePath, String signatureData);
}
