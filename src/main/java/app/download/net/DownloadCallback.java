/*
 * Receives one OkHttp download and writes its body to a file named from the request URL through
 * LocalMusicScanner.md5 under the download directory. Start, success and failure are reported
 * through the abstract methods. DownloadManager enqueues the call with this object and also wraps
 * the response body with it, so each read of the stream reaches update and then onDownloadProgress
 * on the reading thread. Start, success and failure from onResponse are posted to the current
 * activity's UI thread and are dropped when no activity is current, while onFailure reports
 * directly on the calling thread.
 */
package app.download.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.wangjing.utilslibrary.AppContext;

import com.sylaza.forum.util.LocalMusicScanner;

public abstract class DownloadCallback implements Callback, DownloadManager.ProgressListener {
    public abstract void onDownloadSuccess(String path);
    public abstract void onDownloadFailure(String msg);
    public abstract void onCancel();
    public abstract void onStartDownload(Call call);

    /**
     * 单位是字节
     */
    public abstract void onDownloadProgress(long currentProgress, long totalProgress, boolean isSuccess);

    /**
     * Called from DownloadManager's counting source on each read of the body. done is true only on
     * the read that reaches end of stream, and totalProgress is -1 when the response gives no
     * length.
     */
    @Override
    public void update(long currentProgress, long totalProgress, boolean done) {
        onDownloadProgress(currentProgress,totalProgress,done);
    }

    /**
     * OkHttp calls this when no response arrives, including for a cancelled call. No file has been
     * opened, so only the message is passed on, and not through the UI thread.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        onDownloadFailure(e.getMessage());
    }

    /**
     * Runs on an OkHttp worker thread, so the blocking copy below stays off the UI thread.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        // Copy buffer of 2048 bytes: a 5000-byte body needs at least three reads, for example
        // 2048, 2048 and 904, before read returns -1.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            // Posted first from this worker thread, so onStartDownload is queued on the UI thread
            // ahead of any success or failure this method posts later.
            if (AppContext.getCurrentActivity() != null) {
                AppContext.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onStartDownload(call);
                    }
                });
            }
            is = response.body().byteStream();
            String url = call.request().url().url().toString();
            // The file name is what LocalMusicScanner.md5 returns for the full URL string, plus
            // ".mp4", so a repeat request for one URL finds the file already there.
            String savePath = common.AppPaths.DOWNLOAD_DIR + LocalMusicScanner.md5(url) + ".mp4";
            final File file = new File(savePath);
            // An existing file counts as done: success is reported without reading the body, which
            // the finally block still closes. A download is written beside it with a ".tmp" suffix
            // and renamed only once complete, so a partial one never counts.
            if(file.exists()){
                if (AppContext.getCurrentActivity() != null) {
                    AppContext.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadSuccess(file.getPath());
                        }
                    });
                }
            }
            else{
                // An error status fails like a broken download, so its body is not saved.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                fos = new FileOutputStream(savePath + ".tmp");
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                // Closed before the rename so every byte is written when the file takes its final
                // name; closing it again in finally has no effect on a closed FileOutputStream.
                fos.flush();
                fos.close();
                // renameTo returns false instead of throwing, so a failed rename becomes an
                // IOException and takes the catch path that deletes the .tmp file.
                if (!new File(savePath + ".tmp").renameTo(file)) {
                    throw new IOException("rename failed: " + savePath);
                }
                //在这里读到的流已经全部下载完毕了，因此onResponse回调中剩下要做的就是线程控制以及异常控制了。。。。
                if (AppContext.getCurrentActivity() != null) {
                    AppContext.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadSuccess(file.getPath());
                        }
                    });
                }
            }


        } catch (final IOException e) {
            //下载失败：删除未完成的文件
            String savePath = common.AppPaths.DOWNLOAD_DIR + LocalMusicScanner.md5(call.request().url().url().toString())+".mp4";
            // The partial file beside savePath above, recomputed because the try-block variable is
            // out of scope here.
            final File fileTemp = new File(savePath + ".tmp");
            // delete returns false without throwing when no .tmp exists, as when the status check
            // failed before the file was created.
            fileTemp.delete();

            if (AppContext.getCurrentActivity() != null) {
                AppContext.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadFailure(e.getMessage());
                    }
                });
            }
        } finally {
            //关流是常规套路了
            try {
                if (is != null)
                    is.close();
            } catch (final IOException e) {
                //关闭"输入流"失败时删除文件并通知下载失败
                String savePath = common.AppPaths.DOWNLOAD_DIR + LocalMusicScanner.md5(call.request().url().url().toString())+".mp4";
                final File fileTemp = new File(savePath);
                fileTemp.delete();
                if (AppContext.getCurrentActivity() != null) {
                    AppContext.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadFailure(e.getMessage());
                        }
                    });
                }
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (final IOException e) {
                //关闭"输出流"失败时删除文件并通知下载失败
                String savePath = common.AppPaths.DOWNLOAD_DIR + LocalMusicScanner.md5(call.request().url().url().toString())+".mp4";
                final File fileTemp = new File(savePath);
                fileTemp.delete();
                if (AppContext.getCurrentActivity() != null) {
                    AppContext.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadFailure(e.getMessage());
                        }
                    });
                }
            }
        }
    }
}
