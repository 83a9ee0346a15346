// Stand-in for Qiniu's upload options (the app passes none).
package com.qiniu.android.storage;

public class UploadOptions {
}
