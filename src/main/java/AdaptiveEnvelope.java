/**
 * Samples keyframed channel values at a time and reports changes to a target track. When mode is
 * nonzero and a target is set, interpolate wraps the time into the table period, reads the
 * surrounding key into the engine's shared work buffer, optionally blends toward the next key,
 * then copies the values into history and notifies the target. Mode 0 defers to the base track.
 * History slots 0 to 3 hold the newest values and slots 8 to 11 the last reported ones. renderTo
 * uses direct rendering for mode 1 and blended rendering otherwise.
 */
public final class AdaptiveEnvelope extends Track {
   public Track target;
   public short mode;
   public short[] tables;
   public int phase;
   public byte reported;
   public byte noticeSent;
   public byte initialized;
   public int[] history;

   public AdaptiveEnvelope() {
      this.mode = 1;
      this.history = new int[12];
   }

   public final void renderTo(Scene scene) {
      if(this.mode != 1) {
         Engine.renderBlended(scene, this);
      } else {
         Engine.renderDirect(scene, this);
      }
   }

   public final void interpolate(int time, int delta) {
      if(this.mode != 0) {
         if(this.target != null) {
            short[] tables = this.tables;
            int[] history = this.history;
            int position = time;
            short count = tables[1];
            // Key times and the period are stored scaled down by the shift in tables[4]; a zero
            // period disables wrapping.
            int period = tables[6] << tables[4];
            int[] buffer = Engine.workBuffer;
            if(period != 0) {
               int wrapped;
               // Java's remainder keeps the sign of time, so a negative result is moved up: time
               // -5 with period 100 gives -5, then 95.
               if((wrapped = time % period) < 0) {
                  wrapped += period;
               }

               position = wrapped;
            }

            int key;
            // The key found for the position fills buffer slots 0 to 3; in blend mode the
            // following key fills slots 4 to 7.
            Engine.readKey(key = Engine.findKey(position, tables), buffer, 0, tables);
            if(tables[5] == 1) {
               Engine.readKey(key + 1, buffer, 4, tables);
               int startIndex = Engine.keyIndex(key, tables);
               int endIndex = Engine.keyIndex(key + 1, tables);
               int startTime = tables[8 + startIndex] << tables[4];
               int endTime = tables[endIndex + 8] << tables[4];
               // Segment wraps around the end of the period
               if(startIndex > endIndex) {
                  // Example: period 100, start 90, end 10 and position 5 become position 105 and
                  // end 110, giving a span of 20.
                  if(position < endTime) {
                     position += period;
                  }

                  endTime += period;
               }

               int span;
               if((span = endTime - startTime) != 0) {
                  int half = span >> 1;
                  int rounding = half;
                  if(half < 0) {
                     rounding = -half;
                  }

                  // Linear blend between the two keys, rounded to nearest
                  for(int i = 0; i < count; ++i) {
                     int weighted;
                     int bias;
                     // The bias rounds half away from zero because integer division truncates:
                     // times 0 and 10, position 3 and values 20 and 40 give 260, plus 5, divided
                     // by 10 is 26; values -20 and -40 give -260, minus 4, which is -26.
                     if((weighted = (endTime - position) * buffer[i] + (position - startTime) * buffer[i + 4]) < 0) {
                        bias = -rounding + 1;
                     } else {
                        bias = rounding;
                     }

                     buffer[i] = (weighted + bias) / span;
                  }
               }
            }

            for(int i = 0; i < count; ++i) {
               history[i] = buffer[i];
            }

            if(this.target != null) {
               // The first notice passes false and is sent only once per instance.
               if(this.noticeSent == 0) {
                  this.target.onChannelUpdate(this.phase, false, this);
                  this.noticeSent = 1;
               }

               boolean changed;
               if(this.reported != 0) {
                  changed = false;
                  // Only the first four channels are compared, whatever count is; before the first
                  // report any update counts as a change.
                  for(int i = 0; i < 4; ++i) {
                     if(this.history[i + 8] != this.history[i]) {
                        changed = true;
                        break;
                     }
                  }
               } else {
                  changed = true;
               }

               if(changed) {
                  this.target.onChannelUpdate(this.phase, true, this);

                  for(int i = 0; i < 4; ++i) {
                     this.history[i + 8] = this.history[i];
                  }

                  this.reported = 1;
               }
            }
         }
      } else {
         super.interpolate(time, delta);
      }

   }
}
