#!/bin/sh
# Stand-in payload: the example application Beta Viewer.
echo "Beta Viewer"
