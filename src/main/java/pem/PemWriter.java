/*
 * Writes a PemObject as text. The output is a BEGIN line with the type, any headers followed by a
 * blank line, the Base64 content split into lines of lineBuffer's length, and a matching END line.
 * The class extends BufferedWriter, so callers must flush or close it to push the output through.
 */
package pem;

import encoding.Base64Codec;
import encoding.Encoder;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public final class PemWriter extends BufferedWriter {

    public PemWriter(Writer out) {
        super(out);
    }

   public final void writeObject(PemObject obj) throws IOException
   {
       String type = obj.type;

       //
       // write the initial line
       //
       this.write("-----BEGIN " + type + "-----");
       this.newLine();

       //
       // write the headers
       //
       List headers = obj.headers;
       // headers must be non-null because isEmpty is called on it; with NO_HEADERS, both the
       // header section and its blank separator line are skipped.
       if (!headers.isEmpty()) {
           for (Object hdr : headers) {
               this.write((String) null);
               this.write(": ");
               this.write((String) null);
               this.newLine();
           }

           this.newLine();
       }

       //
       // write the contents
       //
       Encoder encoder = Base64Codec.ENCODER;
       byte[] content = obj.content;
       // Each byte of the Base64 output is a single ASCII character, which is why the loop below
       // can cast the bytes straight to char.
       byte[] encoded = Base64Codec.encode(content.length, content);

       char[] buffer;
       // Each pass fills at most lineBuffer.length chars. For example, with a 64-char buffer and
       // 100 encoded bytes, the first line holds 64 and the second 36; index then reaches 128 and
       // the loop ends.
       for (int index = 0; index < encoded.length; index += buffer.length)
       {
           int count = 0;
           while (true) {
               buffer = this.lineBuffer;
               // Stops either when the line is full or when the encoded data runs out, so the last
               // line may be shorter than the others.
               if (count == buffer.length) {
                   break;
               }
               int position = index + count;
               if (position >= encoded.length) {
                   break;
               }
               buffer[count] = (char) encoded[position];
               count++;
           }
           this.write(buffer, 0, count);
           this.newLine();
       }

       //
       // write the tail
       //
       this.write("-----END " + type + "-----");
       this.newLine();
   }

    /**
     * Sets the line width of the content. It must be set to a non-empty array before writeObject
     * is called, because a zero length would add nothing to index and the loop would never end.
     */
    public char[] lineBuffer;
}
