/*
 * Checks the grey conversion in ImageConverter on a 4 x 4 PNG with one red pixel, plus failure
 * cases where nothing is written.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageConverterTest {

	@Test
	void convertsToGreyAndKeepsOriginalWhenNothingWasWritten(@TempDir Path dir) throws Exception {
		BufferedImage rgb = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		rgb.setRGB(1, 1, Color.RED.getRGB());
		File in = dir.resolve("in.png").toFile();
		ImageIO.write(rgb, "png", in);
		File out = dir.resolve("out.png").toFile();
		ImageConverter conv = new ImageConverter();

		// An unknown format name returns false, and even with the last flag true the input file
		// remains.
		assertFalse(conv.isConvertImageToBW(in.getPath(), dir.resolve("out.xyz").toString(), "no-such-format", true));
		assertTrue(in.exists());

		assertTrue(conv.isConvertImageToBW(in.getPath(), out.getPath(), "png", true));
		// On success with the last flag true, the input file is deleted.
		assertFalse(in.exists());
		BufferedImage grey = ImageIO.read(out);
		// p is the blue channel; equal blue and green, with a value strictly between 0 and 255,
		// show that the red pixel became a mid grey rather than black or white.
		int p = grey.getRGB(1, 1) & 0xff;
		assertEquals(p, (grey.getRGB(1, 1) >> 8) & 0xff);
		assertTrue(p > 0 && p < 255);

		// A missing input returns false instead of throwing.
		assertFalse(conv.isConvertImageToBW(dir.resolve("missing.png").toString(), out.getPath(), "png", false));
	}
}
