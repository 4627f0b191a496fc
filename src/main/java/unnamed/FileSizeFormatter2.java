package unnamed;

public class FileSizeFormatter2 {

    public static String[] formatParts(final long bytes) {
        float fsize = bytes;
        String type = StringDecoder.decode("","");

        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }
        if (fsize > 900) {
            fsize /= 1024;
            type = StringDecoder.decode("","");
        }

        String fileSizeString;
        if (fsize < 1) {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        } else if (fsize < 10) {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        } else if (fsize < 100) {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        } else {
            fileSizeString = String.format(StringDecoder.decode("",""), fsize);
        }

        return new String[]{fileSizeString, type};
    }

    public static String formatSize(final long bytes) {
        final String[] parts = formatParts(bytes);

        if(parts.length == 2) {
            return parts[0] + parts[1];
        }

        return "";
    }

}
