public final class Validator {
    public final int evaluate() {
        int result = 0;
        boolean pending;
        if (this.status != 0) {
            pending = true;
        } else {
            pending = false;
        }

        if (pending) {
            if (Engine.canRetry(this) && this.found) {
                Engine.resetInput();
                result = -35;
            } else if (this.status == 2) {
                result = 0;
            } else {
                result = -30;
            }
        }

        return result;
    }

    public int status;
    public boolean found;
    public boolean ready;
    public TextBuffer scratchA;
    public TextBuffer scratchB;
    public TextBuffer scratchC;

    public Validator() {
        this.status = 0;
        this.scratchA = new TextBuffer('\u0000');
        this.scratchB = new TextBuffer('\u0000');
        this.scratchC = new TextBuffer('\u0000');
    }
}
