#!/bin/sh
# Stand-in payload: the example application Alpha Notes.
echo "Alpha Notes"
