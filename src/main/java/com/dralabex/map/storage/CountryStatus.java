/*
 * Status values for map storage items, from queued to on disk.
 */
package com.dralabex.map.storage;

public enum CountryStatus {
  EUndefined,
  EOnDisk,
  ENotDownloaded,
  EDownloadFailed,
  EDownloading,
  EInQueue,
  EUnknown,
  EOnDiskOutOfDate,
  EOutOfMemFailed,
  EDownloadSuspend
}
