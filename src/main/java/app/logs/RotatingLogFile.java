package app.logs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Log file split into numbered segments; the file itself is the segment at maxIndex.
 */
public final class RotatingLogFile extends SegmentedFile {

	public int maxIndex;

	/**
	 * The File for the given segment index. The segment at {@code maxIndex} is the file itself; every other
	 * segment replaces the file's last extension with {@code .z01} to {@code .z09}, then {@code .z10} and up,
	 * so the segments will be named
	 * <p/>
	 * <pre>
	 * archive.z01, archive.z02, ... archive.z09, archive.z10, ...
	 * </pre>
	 *
	 * Index is 0-based.
	 *
	 * @throws IOException if the {@link File#getCanonicalPath()} throws an IOException.
	 */
	@Override
	public final File fileForIndex(int index) throws IOException {
		// The segment at maxIndex keeps the plain name; only earlier segments get a numbered
		// suffix.
		if (index == maxIndex) {
			return file;
		}

		String name = file.getCanonicalPath();
		// Index is 0-based but names are 1-based: index 0 gives .z01, 8 gives .z09, 9 gives .z10.
		String suffix = index >= 9 ? ".z" : ".z0";
		int lastDot = name.lastIndexOf(".");
		name = name.substring(0, lastDot);
		name += suffix + (++index);
		return new File(name);
	}
	
	public RotatingLogFile(File file, boolean rotate, int maxIndex) throws FileNotFoundException {
		super(
			file, rotate, maxIndex
		);
		this.maxIndex = maxIndex;
	}
}
