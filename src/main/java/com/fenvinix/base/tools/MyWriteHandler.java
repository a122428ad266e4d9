/*
 * Runs on the given looper and appends each message's string to a rolling CSV log, so disk writes
 * stay off the posting thread. Every message opens, appends, flushes and closes the file again,
 * and getLogFile picks the target file anew for each one.
 */
package com.fenvinix.base.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the disk log lines it receives (msg.obj) to logs_N.csv in the folder, starting a new
 * file once the current one reaches maxFileSize bytes.
 */
public class MyWriteHandler extends Handler {

    private final String folder;
    private final int maxFileSize;

    public MyWriteHandler(Looper looper, String folder, int maxFileSize) {
        super(looper);
        this.folder = folder;
        this.maxFileSize = maxFileSize;
    }

    @Override
    public void handleMessage(Message msg) {
        String content = (String) msg.obj;
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(getLogFile(folder, "logs"), true);
            fileWriter.append(content);
            fileWriter.flush();
        } catch (IOException e) {
            // nothing to log to
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private File getLogFile(String folderName, String fileName) {
        File folder = new File(folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        int newFileCount = 0;
        File newFile;
        File existingFile = null;
        // Probes logs_0.csv, logs_1.csv and so on until a name is free, remembering the last one
        // that exists.
        newFile = new File(folder, String.format("%s_%s.csv", fileName, newFileCount));
        while (newFile.exists()) {
            existingFile = newFile;
            newFileCount++;
            newFile = new File(folder, String.format("%s_%s.csv", fileName, newFileCount));
        }
        // Example with maxFileSize 1000: if logs_0 and logs_1 exist and logs_1 holds 400 bytes,
        // the line goes to logs_1; once it holds 1000 bytes, logs_2 is created. The size is
        // checked before writing, so a file can pass the limit by one message.
        if (existingFile != null && existingFile.length() < maxFileSize) {
            return existingFile;
        }
        return newFile;
    }
}
