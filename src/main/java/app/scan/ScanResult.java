/*
 * Immutable result of one scan. The constructors are package-private, so only code in this package
 * creates instances. The no-argument form represents a cancelled or failed scan, with every field
 * null. Only contents has a getter; the other fields are readable only through toString.
 */
package app.scan;

public final class ScanResult {
    private final String contents;
    private final String formatName;
    private final byte[] rawBytes;
    private final Integer orientation;
    private final String errorCorrectionLevel;
    private final String barcodeImagePath;

    ScanResult() {
        this(null, null, null, null, null, null);
    }

    ScanResult(String contents, String formatName, byte[] rawBytes, Integer orientation, String errorCorrectionLevel, String barcodeImagePath) {
        this.contents = contents;
        this.formatName = formatName;
        this.rawBytes = rawBytes;
        this.orientation = orientation;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.barcodeImagePath = barcodeImagePath;
    }

    public String getContents() {
        return this.contents;
    }

    @Override
    public String toString() {
        // A null byte array is reported as "(0 bytes)", the same as an empty one; a 12-byte array
        // prints "(12 bytes)".
        int rawBytesLength = this.rawBytes == null ? 0 : this.rawBytes.length;
        return "Format: " + this.formatName + '\n' + "Contents: " + this.contents + '\n' + "Raw bytes: (" + rawBytesLength + " bytes)\n" + "Orientation: " + this.orientation + '\n' + "EC level: " + this.errorCorrectionLevel + '\n' + "Barcode image: " + this.barcodeImagePath + '\n';
    }
}
