package com.zenbevia.work.report.model;

import java.io.Serializable;

public class ToolBean implements Serializable {
}
