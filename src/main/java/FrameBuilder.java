public final class FrameBuilder {
    public Animator mainScroller;
    public Panel mainBuffer;
    public Animator timeScroller;
    public Panel timeBuffer;
    public Animator versionScroller;
    public Panel versionBuffer;
    public byte variant;
    public ResourceHandle context;
    public Panel baseBuffer;
    public Sprite[] leftSprites = null;
    public Sprite[] rightSprites = null;
    public ImageBox[] leftPanels = null;
    public TextBuffer[] codeTable = null;
    public ImageBox pendingPanel;
    public Label headerLabel;
    public ImageBox[] iconPanels = null;
    public Label iconLabel;
    public Label lowLabel;
    public Label highLabel;
    public ImageBox[] bodyPanels = null;
    public Picture[] palettes = null;
    public Sprite[] barOutlines = null;
    public Sprite[] barFills = null;
    public Label mainLabel;
    public Label timeLabel;
    public Label versionLabel;

    public FrameBuilder(byte variant) {
        this.variant = variant;
        this.mainScroller = new Animator(5);
        this.mainBuffer = new Panel();
        this.timeScroller = new Animator(5);
        this.timeBuffer = new Panel();
        this.versionScroller = new Animator(5);
        this.versionBuffer = new Panel();
        this.rightSprites = new Sprite[3];
        this.leftSprites = new Sprite[3];
        this.leftPanels = new ImageBox[3];
        this.codeTable = new TextBuffer[8];
        this.iconPanels = new ImageBox[3];
        this.bodyPanels = new ImageBox[3];
        this.palettes = new Picture[3];
        this.barOutlines = new Sprite[3];
        this.barFills = new Sprite[3];

        for(int i = 0; i < 3; ++i) {
            this.bodyPanels[i] = new ImageBox();
            this.leftPanels[i] = new ImageBox();
        }

    }

    public final void buildFrame() {
        Status sessionStatus = ((Animator) Engine.display.current).world.session.status;
        Status active = sessionStatus.active;
        Context sessionContext = ((Animator) Engine.display.current).world.session.context;
        int limit;
        if (Engine.getMode(active) == 2) {
            Gauge gauge = sessionContext.gauge;
            limit = gauge.max - gauge.used;
        } else {
            int base;
            if (Engine.isExtended(active)) {
                base = 41;
            } else {
                base = 28;
            }

            limit = Engine.getLimit(base, active);
        }

        TextBuffer text = new TextBuffer('\u0000');
        int templateIndex = 1;
        Context current = ((Animator) Engine.display.current).world.session.context;
        int mode = Engine.getMode(((Animator) Engine.display.current).world.session.status.active);
        boolean modeOne = mode == 1;
        boolean modeTwo = mode == 2;
        switch(current.action.instruction.toTypeCode()) {
            case 0:
            case 4:
                if (modeTwo) {
                    templateIndex = Engine.isComplete(current.gauge) ? 6 : 5;
                    break;
                }
                templateIndex = 1;
                break;
            case 2:
            case 6:
            case 9:
            case 14:
                if (modeTwo) {
                    templateIndex = 5;
                } else {
                    templateIndex = 0;
                }
                break;
            case 3:
            case 7:
                if (!modeOne && !modeTwo) {
                    templateIndex = 4;
                } else {
                    templateIndex = 7;
                }
                break;
            case 5:
                templateIndex = Engine.isComplete(current.gauge) ? 3 : 2;
                break;
            default:
                break;
        }

        Engine.copyText(this.codeTable[templateIndex], text);
        switch(templateIndex) {
            case 0:
            case 5:
                Engine.appendInt(text, limit);
                break;
            case 1:
            case 4: {
                int shown;
                if ((shown = sessionContext.stats.count - sessionStatus.consumed) >= limit) {
                    shown = limit;
                } else {
                    ++shown;
                }

                Engine.appendInt(text, shown);
                Engine.appendInt(text, limit);
                break;
            }
            default:
                break;
        }

        this.mainLabel.setText(new TextBuffer(text));
        Label label = this.mainLabel;
        Panel base = this.baseBuffer;
        short labelWidth = label.metrics[0];
        if (base.width > labelWidth) {
            labelWidth = base.width;
        }

        // Scrolling caption along the bottom of the base panel
        Engine.setSize(labelWidth, label.height, label);
        Panel viewport = this.mainBuffer;
        Animator scroller = this.mainScroller;
        label.setAnimator(scroller);
        Engine.setSize(base.width, (short) 12, viewport);
        Engine.setupMarquee(label, viewport, 40, 2, 1000, scroller);
        scroller.setTarget(viewport);
        Engine.setPosition((short) 0, (short) (base.height - 12), viewport);
        viewport.clipped = true;
        viewport.attachTo(base);
        Engine.startAnimation(scroller);
        int row = 0;
        Status worldStatus = ((Animator) Engine.display.current).world.status.active;
        if (Engine.hasSection((byte) 1, worldStatus)) {
            for (int slot = 0; slot <= 10; ++slot) {
                byte slotId = (byte) slot;
                Status slotStatus = ((Animator) Engine.display.current).world.status.active;
                if (Engine.isFlagSet(Engine.flagForSlot(slotId), slotStatus)) {
                    int index = row;
                    Status levelStatus = ((Animator) Engine.display.current).world.status.active;
                    int flag = Engine.flagForSlot(slotId);
                    Scene resources = this.context.scene;
                    this.leftSprites[row].attachTo(this.baseBuffer);
                    Engine.refreshSprite(this.leftSprites[row]);
                    this.rightSprites[row].attachTo(this.baseBuffer);
                    Engine.refreshSprite(this.rightSprites[row]);
                    int level = Engine.getLevel(flag, levelStatus);
                    int top = 0;
                    int rowHeight = 0;
                    if (this.variant == 1) {
                        top = 17;
                        rowHeight = 19;
                    } else if (this.variant == 0) {
                        rowHeight = 19;
                    }

                    boolean isGauge = slotId != 0 && slotId != 1 && slotId >= 0 && slotId <= 12;
                    if (isGauge) {
                        ResourceHandle handle = Engine.openResource(884763, Engine.getLoader().id, 0, Engine.getLoader());
                        Picture picture = (Picture) Engine.loadObject(145, handle.scene);
                        Engine.closeResource(handle);
                        ImageBox panel = this.bodyPanels[index];
                        panel.picture = picture;
                        Engine.updateImage(panel.source, panel);
                        ImageBox box = this.bodyPanels[index];
                        byte frame = slotId;
                        if (slotId >= 13 && slotId <= 14) {
                            frame = 9;
                        }

                        Engine.setFrame(frame - 5, box);
                        this.bodyPanels[index].attachTo(this.baseBuffer);
                        Engine.setPosition((short) 23, (short) (top + 2 + rowHeight * index), this.bodyPanels[index]);
                        this.barOutlines[index].attachTo(this.baseBuffer);
                        this.barFills[index].attachTo(this.baseBuffer);
                        Engine.setSize((short) 76, (short) 8, this.barOutlines[index]);
                        Engine.setSize((short) 0, (short) 8, this.barFills[index]);
                        short barY = (short) (top + 3 + rowHeight * index);
                        Engine.setPosition((short) 40, barY, this.barOutlines[index]);
                        Engine.setPosition((short) 40, barY, this.barFills[index]);
                        // Fill width scaled from 0..255 onto the 76 pixel bar
                        int fill = level * 76 / 255;
                        if (fill < 8) {
                            fill = 8;
                        } else if (fill > 76) {
                            fill = 76;
                        }

                        Engine.setSize((short) fill, this.barFills[index].height, this.barFills[index]);
                        int shade;
                        if (level <= 64) {
                            shade = 0;
                        } else if (level < 191) {
                            shade = 1;
                        } else {
                            shade = 2;
                        }

                        Sprite bar = this.barFills[index];
                        bar.picture = this.palettes[shade];
                        Engine.updateSprite(bar);
                    } else if (slotId == 0) {
                        Picture picture = (Picture) Engine.loadObject(2, resources);
                        this.pendingPanel = new ImageBox();
                        ImageBox panel = this.pendingPanel;
                        panel.picture = picture;
                        Engine.updateImage(panel.source, panel);
                        Engine.setFrame(2, this.pendingPanel);
                        this.pendingPanel.attachTo(this.baseBuffer);
                        Engine.setPosition((short) 21, (short) (top + 2), this.pendingPanel);
                        this.headerLabel = (Label) Engine.loadObject(4, resources);
                        this.headerLabel.setText(Engine.formatLevel(level, false));
                        this.headerLabel.attachTo(this.baseBuffer);
                        Engine.setPosition((short) 40, (short) (top + 1), this.headerLabel);
                    } else if (slotId == 1) {
                        this.iconLabel = (Label) Engine.loadObject(5, resources);
                        this.iconLabel.attachTo(this.baseBuffer);
                        Engine.setPosition((short) 21, (short) (top + 1 + rowHeight * index), this.iconLabel);

                        for (int i = 0; i < 3; ++i) {
                            this.iconPanels[i] = (ImageBox) Engine.loadObject(i + 10, resources);
                        }

                        Picture selected = (Picture) Engine.loadObject(13, resources);
                        Picture unselected = (Picture) Engine.loadObject(14, resources);
                        int selectedIndex;
                        if (level < 85) {
                            selectedIndex = 2;
                        } else if (level < 170) {
                            selectedIndex = 0;
                        } else {
                            selectedIndex = 1;
                        }

                        for (int i = 0; i < 3; ++i) {
                            ImageBox icon = this.iconPanels[i];
                            Picture picture;
                            if (i == selectedIndex) {
                                picture = selected;
                            } else {
                                picture = unselected;
                            }

                            icon.picture = picture;
                            Engine.updateImage(icon.source, icon);
                            this.iconPanels[i].attachTo(this.baseBuffer);
                            int x;
                            if (i == 0) {
                                x = 95;
                            } else if (i == 1) {
                                x = 106;
                            } else if (i == 2) {
                                x = 84;
                            } else {
                                x = -1;
                            }

                            Engine.setPosition((short) x, (short) (top + 1 + rowHeight * index), this.iconPanels[i]);
                        }
                    }

                    Engine.registerRow(index, (byte) 1, slotId, this);
                    ++row;
                }
            }
        }

        if (Engine.hasSection((byte) 4, worldStatus)) {
            int index = row;
            this.leftSprites[row].attachTo(this.baseBuffer);
            Engine.refreshSprite(this.leftSprites[row]);
            this.rightSprites[row].attachTo(this.baseBuffer);
            Engine.refreshSprite(this.rightSprites[row]);
            int level = Engine.getLevel(2048, ((Animator) Engine.display.current).world.status.active);
            int top = 0;
            int rowHeight = 0;
            if (this.variant == 1) {
                top = 17;
                rowHeight = 19;
            } else if (this.variant == 0) {
                rowHeight = 19;
            }

            Scene resources = this.context.scene;
            this.lowLabel = (Label) Engine.loadObject(6, resources);
            this.lowLabel.attachTo(this.baseBuffer);
            Engine.setPosition((short) 21, (short) (top + 1 + rowHeight * index), this.lowLabel);
            this.highLabel = (Label) Engine.loadObject(7, resources);
            this.highLabel.setText(Engine.formatLevel(level, true));
            this.highLabel.attachTo(this.baseBuffer);
            Engine.setPosition((short) 40, (short) (top + 1 + rowHeight * index), this.highLabel);
            Engine.registerRow(index, (byte) 4, (byte) -1, this);
            ++row;
        }

        if (Engine.hasSection((byte) 8, worldStatus)) {
            int index = row;
            this.leftSprites[row].attachTo(this.baseBuffer);
            Engine.refreshSprite(this.leftSprites[row]);
            this.rightSprites[row].attachTo(this.baseBuffer);
            Engine.refreshSprite(this.rightSprites[row]);
            this.timeLabel = (Label) Engine.loadObject(8, this.context.scene);
            byte value = (byte) Engine.getLevel(4096, ((Animator) Engine.display.current).world.status.active);
            ResourceHandle handle = Engine.openResource(-2145714134, Engine.getLoader().id, 0, Engine.getLoader());
            TextBuffer timeText = Engine.getString(handle, value, 0);
            Label timeCaption = this.timeLabel;
            timeCaption.setText(new TextBuffer(timeText));
            short width = timeCaption.metrics[0];
            if (95 > width) {
                width = 95;
            }

            Engine.setSize(width, timeCaption.height, timeCaption);
            Panel timeViewport = this.timeBuffer;
            Sprite slotSprite = this.rightSprites[index];
            timeCaption.setAnimator(this.timeScroller);
            Engine.setSize((short) 95, (short) 12, timeViewport);
            Engine.setupMarquee(timeCaption, timeViewport, 40, 2, 1000, this.timeScroller);
            this.timeScroller.setTarget(timeViewport);
            Engine.setPosition((short) 2, (short) ((slotSprite.height - 12) / 2), timeViewport);
            timeViewport.clipped = true;
            timeViewport.attachTo(slotSprite);
            Engine.startAnimation(this.timeScroller);
            Engine.closeResource(handle);
            Engine.registerRow(index, (byte) 8, (byte) -1, this);
            ++row;
        }

        if (Engine.hasSection((byte) 2, worldStatus)) {
            int index = row;
            this.leftSprites[row].attachTo(this.baseBuffer);
            Engine.refreshSprite(this.leftSprites[row]);
            this.rightSprites[row].attachTo(this.baseBuffer);
            Engine.refreshSprite(this.rightSprites[row]);
            this.versionLabel = (Label) Engine.loadObject(9, this.context.scene);
            Label versionCaption = this.versionLabel;
            short width = versionCaption.metrics[0];
            if (95 > width) {
                width = 95;
            }

            Engine.setSize(width, versionCaption.height, versionCaption);
            Panel versionViewport = this.versionBuffer;
            Sprite slotSprite = this.rightSprites[index];
            versionCaption.setAnimator(this.versionScroller);
            Engine.setSize((short) 95, (short) 12, versionViewport);
            Engine.setupMarquee(versionCaption, versionViewport, 40, 2, 1000, this.versionScroller);
            this.versionScroller.setTarget(versionViewport);
            Engine.setPosition((short) 2, (short) ((slotSprite.height - 12) / 2), versionViewport);
            versionViewport.clipped = true;
            versionViewport.attachTo(slotSprite);
            Engine.startAnimation(this.versionScroller);
            Engine.registerRow(index, (byte) 2, (byte) -1, this);
        }

    }
}
