/*
 * Writes zip archives: either a whole directory tree, with some names left out, or a single file,
 * or a byte array as one entry. The directory walk recurses through zip and names each entry by
 * its path relative to the starting directory. All methods copy through the one 8 KB buffer field,
 * so calls on one instance share it.
 */
package se.zalrodex.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zip {

	/**
	 * Matches use contains, not equality, so a directory named "mypackage" and all its contents
	 * are left out too.
	 */
	private static final String DONT_ZIP_DIR_PACKAGE = "package";
	private static final String DONT_ZIP_FILE_GEPS_PDM = "geps_pdm";
	private static final String DONT_ZIP_FILE_CONFIG_CONFIG = "config.conf";
	
	/**
	 * Holds each read chunk before it is written into the archive.
	 */
	private byte[] buffer = new byte[8192];

	public void zipDirectory(File directory, File zip) throws IOException {

		ZipOutputStream zos = null;
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(zip);
			zos = new ZipOutputStream(fos);		
			// The starting directory is passed as both the current and base directory, so entry
			// names start below it.
			zip(directory, directory, zos);
			zos.close();
			fos.close();
		} finally {
			if (fos != null) {
				fos.close();
			}
			
			if (zos != null) {
				zos.close();
			}
		}
	}

	private void zip(File directory, File base, ZipOutputStream zos) throws IOException {

		FileInputStream in = null;
		// listFiles returns null when the path is not a directory or cannot be read, and the loop
		// then throws on files.length.
		File[] files = directory.listFiles();
		int read = 0;
		
		try {
			for (int i = 0, n = files.length; i < n; i++) {		
				if (files[i].isDirectory()) {
					if (files[i].getName().contains(DONT_ZIP_DIR_PACKAGE) == false) {
						zip(files[i], base, zos);
					}
				} else{
					if (files[i].getName().contains(DONT_ZIP_FILE_GEPS_PDM) == false && files[i].getName().contains(DONT_ZIP_FILE_CONFIG_CONFIG) == false) {
						in = new FileInputStream(files[i]);		
						// The extra 1 drops the separator after the base path: base /data/out and
						// file /data/out/sub/a.txt give the entry sub/a.txt.
						ZipEntry entry = new ZipEntry(files[i].getPath().substring(base.getPath().length() + 1));
						zos.putNextEntry(entry);
						while (-1 != (read = in.read(buffer))) {
							zos.write(buffer, 0, read);
						}
						in.close();
					}
				}
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	public void zipfile(File FileToZip, File ZipFile) throws IOException {
		
		ZipEntry entry;
		FileOutputStream fos = new FileOutputStream(ZipFile);
		ZipOutputStream zos = new ZipOutputStream(fos);
		FileInputStream in = new FileInputStream(FileToZip);
		// Only the file name is kept, so the entry sits at the archive root whatever folder the
		// file came from.
		entry = new ZipEntry(FileToZip.getName());
		int read = 0;
		
		try {
			zos.putNextEntry(entry);
			while (-1 != (read = in.read(buffer))) {
				zos.write(buffer, 0, read);
			}
		} finally {	
			in.close();
			zos.close();
			fos.close();
		}
	}

	public void zipfile(byte[] data, String orgFileName, File ZipFile) throws IOException {
		
		FileOutputStream fos = new FileOutputStream(ZipFile);
		ZipOutputStream zos = new ZipOutputStream(fos);
		// orgFileName is used as given as the entry name, so any slashes in it become folders
		// inside the archive.
		ZipEntry entry = new ZipEntry(orgFileName);
		zos.putNextEntry(entry);
		
		try { 
			zos.write(data, 0, data.length);
		} finally {
			zos.closeEntry();
			zos.close();
			fos.close();
		}

		
	}

}
