package com.samsung.android.sdk.pen.document;

import android.content.Context;
import android.graphics.PointF;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the pen SDK, which is not here: a note of pages of one size. It is saved in the
 * stand-in's own small format: a magic number and version, the size, the app name, the extra ints,
 * then each page with its background colour and strokes.
 */
public class SpenNoteDoc {
    private static final int MAGIC = 0x53504e44;
    private static final int VERSION = 1;

    private final int width;
    private final int height;
    private String appName = "";
    private final Map<String, Integer> extraInts = new LinkedHashMap<String, Integer>();
    private final List<SpenPageDoc> pages = new ArrayList<SpenPageDoc>();

    public SpenNoteDoc(Context context, int width, int height) throws IOException {
        this.width = width;
        this.height = height;
    }

    /**
     * The orientation is the caller's; the page has the size given.
     */
    public SpenNoteDoc(Context context, int orientation, int width, int height) throws IOException {
        this(context, width, height);
    }

    /**
     * Opens a saved note. The note keeps the size it was saved with, whatever width and mode are
     * given.
     */
    public SpenNoteDoc(Context context, String path, int width, int mode) throws IOException,
            SpenUnsupportedTypeException, SpenInvalidPasswordException, SpenUnsupportedVersionException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
        try {
            if (in.readInt() != MAGIC) {
                throw new SpenUnsupportedTypeException(path + " is not a note");
            }
            int version = in.readInt();
            if (version != VERSION) {
                throw new SpenUnsupportedVersionException(path + " is of format version " + version);
            }
            this.width = in.readInt();
            this.height = in.readInt();
            appName = in.readUTF();
            for (int i = in.readInt(); i > 0; i--) {
                extraInts.put(in.readUTF(), in.readInt());
            }
            for (int i = in.readInt(); i > 0; i--) {
                SpenPageDoc page = appendPage();
                page.setBackgroundColor(in.readInt());
                for (int j = in.readInt(); j > 0; j--) {
                    SpenObjectStroke stroke = new SpenObjectStroke(in.readUTF(), in.readFloat(), in.readInt());
                    for (int k = in.readInt(); k > 0; k--) {
                        stroke.addPoint(in.readFloat(), in.readFloat());
                    }
                    page.appendObject(stroke);
                }
                page.clearHistory();
            }
        } finally {
            in.close();
        }
    }

    public SpenPageDoc appendPage() {
        SpenPageDoc page = new SpenPageDoc(width, height);
        pages.add(page);
        return page;
    }

    public SpenPageDoc getPage(int index) {
        return pages.get(index);
    }

    public int getPageCount() {
        return pages.size();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExtraDataInt(String key, int value) {
        extraInts.put(key, value);
    }

    /**
     * The flag is the caller's; the stand-in writes every note the same way.
     */
    public void save(String path, boolean flag) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            save(out, flag);
        } finally {
            out.close();
        }
    }

    /**
     * Writes the note to the stream, after whatever it already holds, and leaves it open.
     */
    public void save(OutputStream stream, boolean flag) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(stream));
        out.writeInt(MAGIC);
        out.writeInt(VERSION);
        out.writeInt(width);
        out.writeInt(height);
        out.writeUTF(appName);
        out.writeInt(extraInts.size());
        for (Map.Entry<String, Integer> extra : extraInts.entrySet()) {
            out.writeUTF(extra.getKey());
            out.writeInt(extra.getValue());
        }
        out.writeInt(pages.size());
        for (SpenPageDoc page : pages) {
            out.writeInt(page.getBackgroundColor());
            List<SpenObjectStroke> strokes = page.getObjectList(SpenPageDoc.OBJECT_TYPE_STROKE);
            out.writeInt(strokes.size());
            for (SpenObjectStroke stroke : strokes) {
                out.writeUTF(stroke.getPenName() == null ? "" : stroke.getPenName());
                out.writeFloat(stroke.getPenSize());
                out.writeInt(stroke.getColor());
                out.writeInt(stroke.getPoints().size());
                for (PointF point : stroke.getPoints()) {
                    out.writeFloat(point.x);
                    out.writeFloat(point.y);
                }
            }
            page.clearHistory();
        }
        out.flush();
    }

    /**
     * The stand-in holds nothing outside the Java heap, so there is nothing to release.
     */
    public void close() {
    }
}
