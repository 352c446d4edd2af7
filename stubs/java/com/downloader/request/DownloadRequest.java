// Stand-in for PRDownloader (com.downloader), which no registry here serves: one download. start()
// fetches the url with OkHttp on a background thread into a temporary file, renames it to
// dirPath/fileName once complete, and calls the listeners on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private final DownloadRequestBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The listener is dropped, unlike PRDownloader, which keeps it and calls it when the download
     * is paused.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /**
     * The listener is dropped too; PRDownloader calls its cancel listener when the download is
     * cancelled.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Returns nothing, unlike PRDownloader's start, which returns the download id used to pause,
     * resume or cancel that download.
     */
    public void start(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        executor.execute(() -> {
            File file = new File(builder.dirPath, builder.fileName);
            File partFile = new File(builder.dirPath, builder.fileName + ".temp");
            try (Response response = client.newCall(new Request.Builder().url(builder.url).build()).execute()) {
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> listener.onError(new Error("HTTP " + response.code() + " for " + builder.url)));
                    return;
                }
                save(response.body(), partFile);
                if (file.exists() && !file.delete() || !partFile.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException | RuntimeException e) {
                partFile.delete();
                mainHandler.post(() -> listener.onError(new Error(String.valueOf(e))));
            }
        });
    }

    private void save(ResponseBody body, File partFile) throws IOException {
        File dir = partFile.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body.contentLength();
        long current = 0;
        long lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partFile)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                current += read;
                // One report per percent; without a known length there is nothing to report against.
                long percent = total > 0 ? current * 100 / total : -1;
                if (percent > lastPercent && onProgressListener != null) {
                    lastPercent = percent;
                    Progress progress = new Progress(current, total);
                    OnProgressListener progressListener = onProgressListener;
                    mainHandler.post(() -> progressListener.onProgress(progress));
                }
            }
        }
    }
}
