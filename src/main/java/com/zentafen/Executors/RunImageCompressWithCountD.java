/*
 * Compresses or copies one image from a shared list, chosen by position, into the trace image
 * folder on the SD card, then points that list item at the new file. Each task belongs to a batch:
 * the latch it was given is counted down exactly once in finally. That happens whether the work
 * succeeds, throws, or is skipped because the compress pool is shut down.
 */
package com.zentafen.Executors;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorbezo.util.Constants;
import com.dralabex.map.photo.bean.ImageInfo;
import com.dralabex.module.common.file.SDCardUtils;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.ImageUtils.CompressOptions;
import com.zentafen.util.ImageUtils.ImageTools;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class RunImageCompressWithCountD implements Runnable {
	private int position;
	private ArrayList<ImageInfo> pictrues;
	private Context mContext;
	private CountDownLatch end;
	
	public RunImageCompressWithCountD(Context context,CountDownLatch end,ArrayList<ImageInfo> pictrues ,int position){
		this.pictrues = pictrues;
		this.position = position;
		this.mContext = context;
		this.end = end;
	}
	
	@Override
	public void run() {

		try {

			if(ThreadPoolCompressExecutor.getInstance().isShutdown()){
				// Returning here still reaches finally, so a skipped image still lowers the batch
				// count.
				return;
			}

			// The item's position keeps the names of images handled in the same millisecond apart.
			String time = Long.toString(System.currentTimeMillis()) + "_" + position;

			ImageInfo item = pictrues.get(position);
			String uriPath=item.getPath();

			File file = new File(uriPath);
			// A path that does not exist leaves the item untouched, and the latch is still
			// released.
			if (file.exists()) {
				// Example: a 150,000-byte file is about 146.5 KB and is compressed. A 102,400-byte
				// file is exactly 100.0 KB, so it is not above the limit and is copied.
				float fileSizeInKb = ((float) file.length()) / 1024;
				if(fileSizeInKb > 100.0){
					//如果图片文件大小大于100kb，则进行压缩
					CompressOptions options = new CompressOptions(item.getPath(), 85);
					String name = ImageTools.saveCompressPhotoToSDCard(ImageTools.compressFromUri(mContext,options),
							SDCardUtils.getDralabexSDCardDir(mContext) + Constants.TRACE_IMAGE, time, options);

					// If saving yields an empty or null name, the item keeps its original path.
					if(!TextUtils.isEmpty(name)) {
						item.setPath(SDCardUtils.getDralabexSDCardDir(mContext) + Constants.TRACE_IMAGE + name);
						Log.d("RunImageCompress", "item name===" + item.getPath());
					}
				}else{

					// Small files are copied unchanged, named by the millisecond timestamp and the position.
					String path = SDCardUtils.getDralabexSDCardDir(mContext) + Constants.TRACE_IMAGE + time +".jpg";
					FileUtils.copyFile(file.getPath(), path);
					item.setPath(path);
				}
			}
		}catch (Throwable e){
			e.printStackTrace();
		}finally {
			end.countDown();
		}

	}
}
