/*
 * Gson model of a response status, with an integer under "code" and a text under "text" that
 * default to 0 and an empty string. DefaultParkingResponse compares this code with 200 to decide
 * success.
 */
package nl.talririx.models.data.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Status {
    @SerializedName("code")
    private int code;
    @SerializedName("text")
    private String text = "";

    /**
     * Formats as Status(code=200, text='x'), putting quotes around the text only.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Status(code=");
        builder.append(this.code);
        builder.append(", text='");
        builder.append(this.text);
        builder.append("')");
        return builder.toString();
    }

    public final int getCode() {
        return this.code;
    }

    public final String getText() {
        return this.text;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }
}
