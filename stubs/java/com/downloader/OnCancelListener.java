// Stand-in for PRDownloader (com.downloader), which no registry here serves: would hear a download be
// cancelled (nothing in the app cancels one).
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}
