package com.zenbevia.work.report.model;

import java.io.Serializable;

public class ChrangeTwoChildren implements Serializable {
}
