/*
 * File helpers for the patch flow. unZip extracts an archive into a directory, fileMove merges one
 * directory tree into another, and modifyPathPermission opens a file for reading by any app. unZip
 * and fileMove report failures only through the log, so callers cannot tell a partial result from
 * a full one.
 */
package sdk.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SystemUtilitys {
	private static final String TAG = "SystemUtilitys";

	/**
	 * 把zip文件解压到目录toDir
	 */
	public static void unZip(String zipFile, String toDir) {
		try {
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// Entry names are resolved under toDir, so nested names like lib/x.so land in
				// matching subfolders.
				File out = new File(toDir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					// Parent folders are created because an archive may list a file before, or
					// without, its directory entry.
					out.getParentFile().mkdirs();
					OutputStream os = new FileOutputStream(out);
					byte[] buffer = new byte[8192];
					int len;
					// read stops at the end of the current entry, so each file receives only its
					// own bytes.
					while ((len = zis.read(buffer)) > 0) {
						os.write(buffer, 0, len);
					}
					os.close();
				}
			}
			zis.close();
		} catch (IOException e) {
			// The error is only logged, so entries already written stay on disk.
			Log.e(TAG, "unZip " + zipFile + " failed: " + e);
		}
	}

	/**
	 * 把目录fromDir中的内容移到toDir，同名文件被替换
	 */
	public static void fileMove(String fromDir, String toDir) {
		File from = new File(fromDir);
		File to = new File(toDir);
		File[] children = from.listFiles();
		// A missing fromDir, or a plain file, gives null here and nothing moves.
		if (children == null) {
			return;
		}
		to.mkdirs();
		for (File child : children) {
			File target = new File(to, child.getName());
			if (child.isDirectory()) {
				// Recursion merges subfolders. The now-empty source folder is then deleted, and
				// that deletion quietly fails if anything was left in it.
				fileMove(child.getPath(), target.getPath());
				child.delete();
			} else {
				// The existing target is removed first so renameTo can replace it, which gives the
				// same-name replacement.
				target.delete();
				if (!child.renameTo(target)) {
					Log.e(TAG, "fileMove " + child + " failed");
				}
			}
		}
	}

	/**
	 * 让其他应用（安装器）可以读取该文件
	 */
	public static void modifyPathPermission(String path) {
		// The false argument grants read access to every user, not only the owner.
		new File(path).setReadable(true, false);
	}
}
