// Stand-in for the WindowBuilder helper of the same name, which the designer writes into a
// project's own sources and no registry serves. It holds only the member that RQT calls.
package org.eclipse.wb.swt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static final Map<String, Image> images = new HashMap<String, Image>();

	/**
	 * Returns the image in the file that path names, relative to the working directory, with
	 * '\' taken as a separator. One image is kept per path; a file that can't be read gives null.
	 */
	public static Image getImage(String path) {
		Image image = images.get(path);
		if (image == null) {
			try {
				image = new Image(Display.getCurrent(), path.replace('\\', File.separatorChar));
			} catch (SWTException e) {
				return null;
			}
			images.put(path, image);
		}
		return image;
	}
}
