package com.didi.sdk.audiorecorder.model;

/**
 * Stand-in for the recorder SDK's record of one finished recording (which can't be had here): its
 * file, length and order.
 */
public final class RecordResult {

    private final String fileName;
    private final String filePath;
    private final int duration;
    private final long fileSize;
    private final int sampleRate;
    private final String orderId;
    private final long timestamp;

    public RecordResult(String filePath, int duration, long fileSize, int sampleRate, String orderId, long timestamp) {
        this.fileName = new java.io.File(filePath).getName();
        this.filePath = filePath;
        this.duration = duration;
        this.fileSize = fileSize;
        this.sampleRate = sampleRate;
        this.orderId = orderId;
        this.timestamp = timestamp;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Seconds of audio.
     */
    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * When the recording began, in milliseconds since the epoch.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "RecordResult{" + fileName + ", " + duration + " s, " + fileSize + " bytes, " + sampleRate
                + " Hz, order " + orderId + ", at " + timestamp + "}";
    }
}
