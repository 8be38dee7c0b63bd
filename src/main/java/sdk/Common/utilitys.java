/*
 * Recursively deletes a file or a whole directory tree.
 */
package sdk.Common;

import java.io.File;

public class utilitys {

	/**
	 * 删除文件，或删除目录及其中的全部内容
	 *
	 * @param level 目录层级，顶层为0
	 */
	public static void deleteFile(String path, int level) {
		File file = new File(path);
		// listFiles gives null for plain files and missing paths, so those go straight to delete.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child.getPath(), level + 1);
			}
		}
		// Children go first because File.delete fails on a non-empty directory.
		file.delete();
	}
}
