package net.braronia.common.handlers;

/**
 * Redraws the name preview, and holds its mode (zoom) and GIF quality.
 */
public interface PreviewUpdater {

	void updatePreview();

	void setPreviewMode(int previewMode);

	int getQuality();

	void setQuality(int quality);
}
