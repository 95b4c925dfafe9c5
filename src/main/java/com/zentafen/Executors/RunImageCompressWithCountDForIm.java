/*
 * Re-encodes one image from a shared list, chosen by position, into the trace image folder on the
 * SD card and points that list item at the saved file. Unlike RunImageCompressWithCountD, every
 * existing file is decoded and saved again. Files over 100 KB use quality 85 and smaller ones use
 * 100. Each run releases the batch latch once in finally, including when it is skipped after the
 * compress pool shuts down or when an error is caught.
 */
package com.zentafen.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorbezo.util.Constants;
import com.dralabex.map.photo.bean.ImageInfo;
import com.dralabex.module.common.file.SDCardUtils;
import com.zentafen.util.ImageUtils.CompressOptions;
import com.zentafen.util.ImageUtils.ImageTools;
import com.zentafen.util.ZZCDebug;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class RunImageCompressWithCountDForIm implements Runnable {
	private int position;
	private ArrayList<ImageInfo> pictrues;
	private Context mContext;
	private CountDownLatch end;

	public RunImageCompressWithCountDForIm(Context context, CountDownLatch end, ArrayList<ImageInfo> pictrues , int position){
		this.pictrues = pictrues;
		this.position = position;
		this.mContext = context;
		this.end = end;
	}
	
	@Override
	public void run() {

		try {

			if(ThreadPoolCompressExecutor.getInstance().isShutdown()){
				// The return still passes through finally, so skipped images count toward the
				// batch finishing.
				return;
			}

			// The item's position is appended to the millisecond timestamp, so images handled in the
			// same millisecond get names of their own; e.g. "1234" at position 7 gives "1234_7".
			String time = Long.toString(System.currentTimeMillis())+"_"+position;

			ImageInfo item = pictrues.get(position);
			String uriPath=item.getPath();

			File file = new File(uriPath);
			// A missing file leaves the item's path as it was.
			if (file.exists()) {

				CompressOptions options;
				float fileSizeInKb = ((float) file.length()) / 1024;
				// Example: an 80,000-byte file is about 78.1 KB and is saved at quality 100, while
				// 204,800 bytes is 200 KB and gets 85.
				if(fileSizeInKb > 100.0){
					//如果图片文件大小大于100kb，则以85的质量压缩
					options = new CompressOptions(item.getPath(),85);
				}else{
					options = new CompressOptions(item.getPath(),100);
				}

				//根据文件url压缩图片
				Bitmap decodedBitmap = ImageTools.compressFromUris(mContext,options,item);
				//保存压缩后的图片到SD卡
				String fileName = ImageTools.saveCompressPhotoToSDCard(decodedBitmap,
						SDCardUtils.getDralabexSDCardDir(mContext) + Constants.TRACE_IMAGE, time, options);
				//压缩后可得sdcard中的图片名称，更改item的路径为新压缩后图片路径
				ZZCDebug.v("bitmap.fileName",fileName);
				// An empty or null file name leaves the item pointing at its original image.
				if(!TextUtils.isEmpty(fileName)) {
					item.setPath(SDCardUtils.getDralabexSDCardDir(mContext) + Constants.TRACE_IMAGE + fileName);
				}
			}
		}catch (Throwable e){
			e.printStackTrace();
		}finally {
			end.countDown();
		}

	}
}
