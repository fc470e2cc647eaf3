/**
 * Maps an instruction kind, an integer from 1 to 20, to the codes the engine uses: a type code, a
 * subtype, the action type written into the context, and several resource and argument codes. Most
 * methods are fixed switches on kind. getSubtype, applyType, applyFlags and the code lookups for
 * kinds 9, 10, 11 and 19 also read the current display's world, session or target status.
 * applyType and applyFlags need context or session state to be present; the other methods only
 * read.
 */
public class Instruction {
    public short kind;
    public Context context;

    /**
     * Only the kind is stored, as a short; every branch of the switch returns without further
     * work.
     */
    public Instruction(int kind) {
        this.kind = (short)kind;
        switch(kind) {
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12:
                return;
            case 13:
                return;
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 17:
                return;
            case 18:
                return;
            case 19:
                return;
            case 20:
                return;
            default:
                return;
        }
    }

    /**
     * Kinds 1, 2 and any unlisted value map to 0; for example, kind 18 gives 1 and kind 7 gives
     * 12.
     */
    public byte toTypeCode() {
        short value = this.kind;
        switch(value) {
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 12;
            case 8:
                return 13;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return 10;
            case 12:
                return 11;
            case 13:
                return 17;
            case 14:
                return 18;
            case 15:
                return 19;
            case 16:
                return 6;
            case 17:
                return 7;
            case 18:
                return 1;
            case 19:
                return 15;
            case 20:
                return 21;
            default:
                return 0;
        }
    }

    /**
     * Unlisted kinds fall into the default group and give 0. Kinds 14 and 15 give 9; that last
     * case ends the switch without a break.
     */
    public byte getSubtype() {
        short value = this.kind;
        byte subtype;
        switch(value) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 17:
                subtype = -1;
                break;
            case 3:
            case 5:
            case 12:
            case 13:
            case 16:
            case 18:
            default:
                subtype = 0;
                break;
            case 4:
                subtype = 10;
                break;
            case 7:
                subtype = 13;
                break;
            case 8:
                subtype = 14;
                Status status;
                // Kind 8 keeps 14 only when the session's active status is active, has kind 2 and
                // has an id other than 2; any other state falls through to 0.
                if(Engine.isActive(status = ((Animator)Engine.display.current).world.session.status.active)) {
                    if(status.kind == 2 && status.id != 2) {
                        break;
                    }
                }

                subtype = 0;
                break;
            case 9:
                subtype = 18;
                break;
            case 10:
                subtype = 2;
                break;
            case 11:
            case 19:
                subtype = 12;
                break;
            case 14:
            case 15:
                subtype = 9;
        }

        return subtype;
    }

    /**
     * Kinds 13, 15, 18 and 20 give 0; other kinds reuse toTypeCode, so kind 16 gives 6.
     */
    public byte getSize() {
        short value;
        return (byte)((value = this.kind) != 13 && value != 18 && value != 20?(value != 15?this.toTypeCode():0):0);
    }

    /**
     * Writes the action type into the context, which must be set for every kind except 1, where
     * nothing is written.
     */
    public void applyType() {
        switch(this.kind) {
            case 1:
                return;
            case 4:
                this.context.action.type = 10;
                return;
            case 6:
                this.context.action.type = 8;
                return;
            case 7:
                this.context.action.type = 13;
                return;
            case 8:
                // Kind 8 copies its subtype; only when that subtype is 14 does the overlay phase
                // become 4.
                byte subtype = this.getSubtype();
                this.context.action.type = subtype;
                if(subtype == 14) {
                    Engine.getOverlay().state.phase = 4;
                    return;
                }

                return;
            case 9:
                this.context.action.type = 18;
                return;
            case 10:
                this.context.action.type = 2;
                return;
            case 11:
            case 19:
                this.context.action.type = 12;
                return;
            case 13:
                this.context.action.type = 0;
                // Kind 13 also sets the target's status kind to 5.
                Engine.getTarget().status.kind = 5;
                return;
            case 14:
            case 15:
                this.context.action.type = 9;
                return;
            case 17:
                this.context.action.type = 15;
                return;
            // Kinds 2, 3, 5, 12, 16, 18 and 20 reach this branch and reset the action type to 0.
            default:
                this.context.action.type = 0;
        }
    }

    public void applyFlags() {
        short value;
        // The whole condition holds only for kind 8.
        if((value = this.kind) != 2 && value != 1 && value == 8) {
            Session session = ((Animator)Engine.display.current).world.session;
            // The index computed from the target's status is stored in the first session config
            // value before the request is sent.
            byte index = (byte)Engine.computeIndex(Engine.getTarget().status);
            session.config.values[0] = index;
            Request request;
            (request = session.outbox.request).payload = null;
            request.state = 5;
            Engine.submit(request);
        }

    }

    /**
     * Kind 9 looks up a code by the world's active status id unless that status is locked, when it
     * returns the fixed code. Kinds 10 and 11 always look up by that id, kind 19 by the target's
     * status id, kinds 12, 18 and 20 return the fixed code, and every other kind returns 47.
     */
    public int getDefaultCode() {
        short value;
        if((value = this.kind) != 9) {
            if(value != 10 && value != 11) {
                if(value != 12 && value != 18 && value != 20) {
                    if(value != 19) {
                        return 47;
                    } else {
                        return Engine.lookupCode(-2145648597, Engine.getTarget().status.id);
                    }
                } else {
                    return -2145714134;
                }
            } else {
                return Engine.lookupCode(-2145648597, ((Animator)Engine.display.current).world.status.active.id);
            }
        } else {
            Status status;
            return !Engine.isLocked(status = ((Animator)Engine.display.current).world.status.active)?Engine.lookupCode(-2145648597, status.id):-2145714134;
        }
    }

    /**
     * Gives a fixed argument per kind (10 gives 0, 11 gives 1, 12 gives 234, 18 gives 318, 19
     * gives 4, 20 gives 274) and -1 for kinds not listed.
     */
    public int getArgCode() {
        short value;
        if((value = this.kind) != 9) {
            if(value != 10) {
                if(value != 11) {
                    if(value != 12) {
                        if(value != 18) {
                            if(value != 19) {
                                return value != 20?-1:274;
                            } else {
                                return 4;
                            }
                        } else {
                            return 318;
                        }
                    } else {
                        return 234;
                    }
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        } else {
            Status status;
            // For kind 9 a locked world status gives 235; otherwise the result is 5 when the
            // status is active with kind 4, else 2.
            return !Engine.isLocked(status = ((Animator)Engine.display.current).world.status.active)?(Engine.isActive(status) && status.kind == 4?5:2):235;
        }
    }

    /**
     * Kinds 9 to 12 and 18 to 20 share the fixed code; all other kinds give 47.
     */
    public int getSizeCode() {
        short value;
        return (value = this.kind) != 9 && value != 10 && value != 11 && value != 12 && value != 18 && value != 19 && value != 20?47:-2145714134;
    }

    /**
     * Kinds 9, 11 and 19 share 232; 10 gives 231, 12 gives 233, 18 gives 317, 20 gives 273, and
     * other kinds give -1.
     */
    public int getCode() {
        short value;
        if((value = this.kind) != 9 && value != 11 && value != 19) {
            if(value != 10) {
                if(value != 12) {
                    if(value != 18) {
                        return value != 20?-1:273;
                    } else {
                        return 317;
                    }
                } else {
                    return 233;
                }
            } else {
                return 231;
            }
        } else {
            return 232;
        }
    }
}
